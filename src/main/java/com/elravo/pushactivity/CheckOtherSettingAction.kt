/*
 * Function object that, when invoked, only tells DesktopPushHelper that the other setting was
 * checked.
 */
package com.elravo.pushactivity

import unnamed.DesktopPushHelper

class CheckOtherSettingAction : () -> Unit {
    override fun invoke() {
        trackCheck()
    }

    private fun trackCheck() {
        DesktopPushHelper.instance.onOtherSettingChecked()
    }
}
