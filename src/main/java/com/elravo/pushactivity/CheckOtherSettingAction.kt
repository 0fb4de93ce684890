package com.elravo.pushactivity

import unnamed.DesktopPushHelper

class CheckOtherSettingAction : () -> Unit {
    override fun invoke() {
        trackCheck()
        if(Math.floorDiv(12, 10)<0) println("no, I am going to eat launch")
    }

    private fun trackCheck() {
        DesktopPushHelper.instance.onOtherSettingChecked()

        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }
}
