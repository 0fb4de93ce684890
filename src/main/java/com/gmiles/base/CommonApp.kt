/*
 * onCreate sets the static instance first, then registers the launch activity and the launch
 * module, then runs the AppInitializer steps in a fixed order with the daily reset last. appInit
 * is built when the object is constructed, so it is ready before onCreate starts.
 */
package com.gmiles.base

import android.app.Application
import android.os.Environment
import com.gmiles.cleaner.HomeActivity
import unnamed.AppInitializer
import unnamed.BuildFlags
import unnamed.IAppInit
import unnamed.LaunchModuleService
import unnamed.PushModule
import unnamed.ServiceRegistry
import unnamed.runDailyReset

/**
 * The app's Application: its start runs every AppInitializer job, the daily reset, and joins the
 * push popup and the service registry to the app.
 */
open class CommonApp : Application() {
    @JvmField
    val appInit: IAppInit = AppInitializer()

    fun getApplication(): Application = this

    fun getSdRootPositionPath(): String = Environment.getExternalStorageDirectory().absolutePath

    override fun onCreate() {
        super.onCreate()
        // Set first so that code run by the init steps can already reach the app through get().
        instance = this
        PushModule.getInstance().getParams().setLaunchActivityClass(HomeActivity::class.java)
        ServiceRegistry.get().register(ServiceRegistry.LAUNCH_MODULE, LaunchModuleService())
        // Read once and passed to both initSdk and delayInit.
        val debug = BuildFlags.isDebug()
        appInit.initSdk(this, debug)
        appInit.initStats(this)
        appInit.initAnalytics(this)
        appInit.initPush(this)
        appInit.initAds(this)
        appInit.delayInit(this, debug)
        appInit.initLater(this)
        runDailyReset()
    }

    companion object {
        @JvmStatic
        lateinit var instance: CommonApp
            private set

        @JvmStatic
        fun get(): CommonApp = instance
    }
}
