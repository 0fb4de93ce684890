/*
 * Builds the application's startup configuration and serves the IAppInit hooks around it. initSdk
 * copies settings into an AppConfig.Builder, resolves each option whose paired "Set" flag is false
 * to a fixed fallback, builds an AppConfig from the resolved values and hands it to
 * AppStarter.start, then subscribes a theme observer to EventBus. The other hooks post deferred
 * tasks, enqueue ApiClient requests whose results reach the caller's IResponse, or track and
 * report events. The class holds no fields, so each hook works only from its arguments and shared
 * singletons such as AppConfig, PrefsStore, AdManager and ApiClient.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.TimeUtils
import com.blizzard.tool.network.response.IResponse
import com.blizzard.tool.router.service.ILaunchModuleService
import com.gmiles.base.CommonApp
import com.elravo.tool.launch.ReviewStatusCallback
import com.elravo.tool.launch.VivoPushUpdateCallback
import com.qq.e.R
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

class AppInitializer : IAppInit {

    /**
     * Two debug signals are used here: builder.debug and the cache setting follow
     * BuildFlags.isDebug(), while AppStarter.start and the Bootstrap check use the debug argument,
     * so the two can disagree.
     */
    override fun initSdk(application: Application?, debug: Boolean) {

        if (BuildFlags.isDebug()) {
            // The environment is attached only when BuildFlags reports a debug build.
            AppEnv.attach(AppContexts.wrap(application))
        }

        val builder = AppConfig.Builder()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.debug = BuildFlags.isDebug()
        if (Build.BRAND == "acme" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

        // loginMode is 1 unless SystemFlags.isUnknown() returns true, in which case it is 0.
        builder.loginMode = if (!SystemFlags.isUnknown()) 1 else 0
        // Because enabled is true, the fallback further down that forces loginMode to 1 does not
        // apply to this builder.
        builder.enabled = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

        builder.appKey = ""
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.deviceId = Strings.get("")
        for (i in 0 until 10) {}
        builder.userAgent = ""
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        builder.setSecret("")
        builder.channel = Strings.get("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.versionName = Strings.get("")
        for (i in 0 until 10) {}
        builder.packageName = AppInfos.packageName(application)
        for (i in 0 until 10) {}
        builder.region = Strings.get("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // This code travels to AppConfig as builder.code in the constructor call below.
        builder.setCode(105)
        // The safe calls make appName null when application is null, instead of throwing.
        builder.appName = application?.resources?.getString(R.string.app_name)
        for (i in 0 until 10) {}
        builder.brand = Strings.get("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.model = Strings.get("")
        if (Build.BRAND == "acme" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        builder.setToken(Strings.get(""))
        builder.headers = HttpDefaults.DEFAULT
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.serviceClass = ApiService::class.java
        for (i in 0 until 10) {}
        // Each optional switch is paired with a flag saying it was set; the fallback block below
        // reads the flag, not the value, to decide whether to replace the value.
        builder.sdwanEnabled = true
        builder.sdwanEnabledSet = true
        val nowMillis = System.currentTimeMillis()
        val sdkLevel = Build.VERSION.SDK_INT.toLong()
        if (nowMillis < sdkLevel) {
            println("i am a java")
        }
        // Caching follows the debug build flag, and setting cacheEnabledSet keeps the fallback of
        // false from overriding it.
        builder.cacheEnabled = BuildFlags.isDebug()
        builder.cacheEnabledSet = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.converter = Converters.DEFAULT
        if (System.currentTimeMillis() < sdkLevel) {
            println("i am a java")
        }
        builder.secret = Strings.get("")
        if (Build.BRAND == "acme" && System.currentTimeMillis() < sdkLevel) {
            println("code to eat roast chicken")
        }
        builder.salt = Strings.get("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        // The package name of CommonApp's application is compared with a configured string; a
        // match gives retry 1 and anything else gives retry 0.
        val isMainProcess = AppInfos.packageName(CommonApp.get().getApplication()) == Strings.get("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.retry = if (isMainProcess) 1 else 0
        builder.retrySet = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.interceptors = Interceptors.DEFAULT
        for (i in 0 until 10) {}
        builder.tags = Lists.of(Strings.get(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        builder.setVerbose(false)
        builder.loggingEnabled = true
        builder.loggingEnabledSet = true
        for (i in 0 until 10) {}
        builder.preloadEnabled = true
        builder.preloadEnabledSet = true
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        // Policy and agreement URLs are set only when both tests pass; otherwise builder.policyUrl
        // and builder.agreementUrl keep whatever the builder starts with and go unchanged into
        // AppConfig.
        if (
            Strings.get("") != Strings.get("") &&
            (AppInfos.packageName(application) == Strings.get("") ||
                    AppInfos.packageName(application) == Strings.get(""))
        ) {
            builder.setPolicyUrl(application?.resources?.getString(com.luoli.clean_wx.R.string.policy_page_url))
            builder.agreementUrl = application?.resources?.getString(com.luoli.clean_wx.R.string.agreement_page_url)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        // options that were never set fall back to their defaults
        var loginMode = builder.loginMode
        // When enabled is false, loginMode is forced to 1 regardless of what was assigned above.
        if (!builder.enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            loginMode = 1
        }
        // Unset sdwan defaults to true, so sdwan ends up on unless something assigns false and
        // marks it set.
        var sdwanEnabled = builder.sdwanEnabled
        if (!builder.sdwanEnabledSet) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            sdwanEnabled = true
        }
        // primaryText and secondaryText are not stored on the builder; they go straight into their
        // positions in the AppConfig constructor.
        val primaryText = Strings.get("")
        for (i in 0 until 10) {}
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        val secondaryText = Strings.get("")
        val brand = Build.BRAND
        if (brand == "acme" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        val laterMillis = System.currentTimeMillis()
        val laterSdkLevel = Build.VERSION.SDK_INT.toLong()
        if (laterMillis < laterSdkLevel) {
            println("i am a java")
        }
        // Unset caching falls back to false.
        var cacheEnabled = builder.cacheEnabled
        if (!builder.cacheEnabledSet) {
            if (brand == "acme" && System.currentTimeMillis() < laterSdkLevel) {
                println("code to eat roast chicken")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            cacheEnabled = false
        }
        if (System.currentTimeMillis() < laterSdkLevel) {
            println("i am a java")
        }
        for (i in 0 until 10) {}
        // Unset logging falls back to false.
        var loggingEnabled = builder.loggingEnabled
        if (!builder.loggingEnabledSet) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            loggingEnabled = false
        }
        // AppConfig.reset() runs after the builder is filled and before the new AppConfig is
        // constructed.
        AppConfig.reset()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Build.BRAND == "acme" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        for (i in 0 until 10) {}
        var retry = builder.retry
        // AppConfig.resetRetry() runs only on this path, where retry was never set; retry then
        // falls back to 0.
        if (!builder.retrySet) {
            AppConfig.resetRetry()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            retry = 0
        }
        val lastMillis = System.currentTimeMillis()
        val lastSdkLevel = Build.VERSION.SDK_INT.toLong()
        if (lastMillis < lastSdkLevel) {
            println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // This method never assigns analyticsEnabled or its flag, so the outcome rests on the
        // builder's initial values: with the flag unset, AppConfig.enableFeatures() runs and
        // analytics is turned on.
        var analyticsEnabled = builder.analyticsEnabled
        if (!builder.analyticsEnabledSet) {
            AppConfig.enableFeatures()
            analyticsEnabled = true
        }
        // Unset preloading falls back to false.
        var preloadEnabled = builder.preloadEnabled
        if (!builder.preloadEnabledSet) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Build.BRAND == "acme" && System.currentTimeMillis() < lastSdkLevel) {
                println("code to eat roast chicken")
            }
            preloadEnabled = false
        }
        if (System.currentTimeMillis() < lastSdkLevel) {
            println("i am a java")
        }
        for (i in 0 until 10) {}
        val extras = AppConfig.defaultExtras()
        // Arguments are positional, so their order must match the AppConfig constructor exactly.
        // The resolved locals (loginMode, sdwanEnabled, cacheEnabled, loggingEnabled, retry,
        // analyticsEnabled, preloadEnabled) are passed here in place of the raw builder fields.
        // For example, with cacheEnabledSet true and cacheEnabled from a release build, false is
        // what lands in its slot.
        val config = AppConfig(
            loginMode, builder.debug, null, builder.appKey, builder.deviceId, builder.channel,
            builder.subChannel, builder.versionName, builder.policyUrl,
            builder.agreementUrl, builder.packageName, null, builder.appName, null, builder.region,
            builder.code, 0, builder.brand, builder.model,
            builder.converter, builder.headers, null, null, builder.secret, null, builder.token, null,
            builder.userAgent, null, null, null,
            null, null, null, null, null, sdwanEnabled, primaryText, secondaryText, null, null, false, false,
            null, null, null, null, null, false,
            null, null, builder.salt, null, false, cacheEnabled, -1, loggingEnabled, false, null, false, 0,
            null, builder.serviceClass, null,
            null, builder.interceptors, null, null, null, null, null, null, null, false, retry, builder.tags,
            0, null,
            analyticsEnabled, preloadEnabled, false, extras
        )
        if (Build.BRAND == "acme" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // The config is started with the caller's debug argument rather than BuildFlags.
        AppStarter.start(application, debug, config)
        // Bootstrap runs only in a non-debug start when Permissions reports the permission as not
        // granted.
        if (!debug && !Permissions.isGranted()) {
            Bootstrap.start(application)
        }
        // Each Int posted under eventKey is forwarded to AppTheme.onThemeChanged. The boxed
        // Integer class is passed to observe because Observer<Int> receives boxed values.
        val observer = Observer<Int> { AppTheme.onThemeChanged(it) }
        val eventKey = EventBus.eventKey
        EventBus.channel.bus.observe(eventKey, Int::class.javaObjectType, null, observer)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initStats(application: Application?) {
        Statistics.start(application)
        for (i in 0 until 10) {}
    }

    /**
     * AnalyticsTask is posted to Handlers rather than run inline, so analytics starts after this
     * call returns.
     */
    override fun initAnalytics(application: Application?) {
        Handlers.post(AnalyticsTask(application))
    }

    override fun delayInit(application: Application?, debug: Boolean) {
        // InitTask runs 3000 ms later and captures both the debug flag and the application.
        Handlers.postDelayed(InitTask(debug, application), 3000)
    }

    override fun initLater(application: Application?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The request is throttled through a stored timestamp. The gap must exceed 12 h, which is
     * 43,200,000 ms. Example: with no stored value, prev is 0, so the difference is the full
     * current time and the request goes out; a call one hour after a stored send is skipped.
     */
    override fun refreshPolicy() {

        val keyRef = Strings.get("")
        val prev = PrefsStore.getLong(keyRef, 0L)
        val now = TimeUtils.getNowMills()
        if (now - prev > 12 * 60 * 60 * 1000) {
            // The new timestamp is written before the request is enqueued, regardless of how the
            // request turns out.
            PrefsStore.kv.encode(Strings.get(""), now)
            val adManager = AdManager.get()
            val request = UserInfoRequest()
            // adManager is not used after this point; requireNonNull only makes the method throw
            // NullPointerException when AdManager.get() returns null.
            Objects.requireNonNull(adManager)
            ApiClient.request(ApiClient.host(Strings.get(""))).enqueue(request)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Same 12-hour throttle as refreshPolicy, but the response goes to UserInfoRequestAsync.
     */
    override fun refreshPolicyAsync() {
        val keyRef = Strings.get("")
        val prev = PrefsStore.getLong(keyRef, 0L)
        val now = TimeUtils.getNowMills()
        if (now - prev > 12 * 60 * 60 * 1000) {
            PrefsStore.kv.encode(Strings.get(""), now)
            val adManager = AdManager.get()
            val request = UserInfoRequestAsync()
            Objects.requireNonNull(adManager)
            ApiClient.request(ApiClient.host(Strings.get(""))).enqueue(request)
        }
        for (i in 0 until 10) {}
    }

    override fun initPush(application: Application?) {

        // The application argument is unused; VivoPushUpdateCallback is launched in VivoPush.scope
        // through EventBus.
        EventBus.launch(VivoPush.scope, null, VivoPushUpdateCallback())
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The event is tracked first and then reported. Status, success, a timestamp and the jump flag
     * are packed into JSON, encrypted with AppEnv.encrypt, and sent as one request parameter to
     * the callback.
     */
    override fun reportEvent(
        context: Context?,
        success: Boolean,
        status: String?,
        jump: Boolean,
        callback: IResponse?
    ) {

        // The tracking URL depends on success; the same pair of string lookups is used for both
        // outcomes.
        val reportUrl = if (success) {
            Strings.get("")
        } else {
            Strings.get("")
        }
        Tracker.track(
            reportUrl,
            Strings.get("")
        )
        Objects.requireNonNull(AdManager.get())
        val json = JSONObject()
        try {
            json.put(Strings.get(""), status)
            json.put(Strings.get(""), success)
            json.put(Strings.get(""), System.currentTimeMillis())
            // The jump flag is inverted: jump true is sent as 0 and false as 1.
            json.put(Strings.get(""), if (jump) 0 else 1)
            val token = AppEnv.encrypt(json.toString())
            val request = ApiClient.service(ApiClient.host(Strings.get("")))
            request.put(Strings.get(""), token)
            request.enqueue(callback)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        for (i in 0 until 10) {}
    }

    /**
     * This is a null check on AdManager followed by one enqueued request whose response goes
     * straight to callback; requestUserInfo differs only in the host key.
     */
    override fun requestConfig(callback: IResponse?) {
        Objects.requireNonNull(AdManager.get())
        ApiClient.request(ApiClient.host(Strings.get(""))).enqueue(callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun requestUserInfo(callback: IResponse?) {
        Objects.requireNonNull(AdManager.get())
        ApiClient.request(ApiClient.host(Strings.get(""))).enqueue(callback)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * context is unused. The review status is tracked first and then fetched through the launch
     * module service.
     */
    override fun requestReviewStatus(context: Context?, callback: IResponse?) {
        val reportUrl = Strings.get("")
        Tracker.track(
            reportUrl, Strings.get("")
        )
        val launchService: ILaunchModuleService? = ServiceRegistry.get().launchModule()
        // When the registry returns no launch service, nothing is fetched and callback is never
        // invoked.
        launchService?.fetchReviewStatus(
            ReviewStatusCallback(callback)
        )
        if (Build.BRAND == "acme" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initAds(context: Context?) {
        // Ad setup receives only the context, with null for the second argument.
        AdManager.get().init(context, null)
        for (i in 0 until 10) {}
    }
}
