/*
 * Bootstraps the application and times each startup step, logging every duration through
 * AppLogger. initWithContext builds the dependency graph around a foreground checker, runs the
 * subclass hooks and, when given a context, initializes PluginManager2. initialize installs the
 * RxJava error handler, attaches plugins and calls onInitResult only in the app's own package
 * process. Plugin calls go through the application getter, which prefers applicationOrNull over
 * the constructor value. ActivityTracker counts activity lifecycle callbacks, and
 * ForegroundChecker turns those counts into started and foreground answers.
 */
package app.di.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.common.log.format.LoggerHelper
import app.common.text.codec.core.StringDecoder
import app.connectivity.ProcessInfo
import app.di.AppComponent
import app.di.AppModule
import app.log.AppLogger
import app.plugin.loader.PluginManager2
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Subclasses must supply getVersionName and onInit; onPreInit, onInitResult and onPostInit are
 * optional hooks with empty defaults.
 */
abstract class AppInitializer(appContext: Application) {

    /**
     * Used by the application getter only when applicationOrNull is null.
     */
    var appContext: Application? = appContext
    /**
     * Assigned only in initWithContext, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var foregroundChecker: ForegroundStateProvider
    var applicationOrNull: Application? = null

    /**
     * Passes the trim-memory level through to PluginManager2 together with the resolved
     * application.
     */
    open fun dispatchLevel(level: Int) {
        PluginManager2.getInstance().onTrimMemory(application, level)
    }

    open fun shutdown() {
        PluginManager2.getInstance().onCreate(application)
    }

    open fun configureSdk() {
        PluginManager2.getInstance().onTerminate(application)
    }

    /**
     * Total time is measured from the first timestamp to the end, so it includes the plugin attach
     * and, in the package's own process, the onInitResult hook.
     */
    open fun initialize() {
        var strDecodeString = NativeStringDecoder.decodeString(
            byteArrayOf(),
            91
        )
        val jCurrentTimeMillis = System.currentTimeMillis()
        val strGetCurrentProcessName = ProcessInfo.getCurrentProcessName()
        val zIsDifferentPackage = ProcessInfo.isDifferentPackage(
            application,
            strGetCurrentProcessName
        )
        // Installed before onAttach and onInitResult run, so the handler is already registered
        // while they execute.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
        val strDecodeString2 = NativeStringDecoder.decodeString(
            byteArrayOf(),
            229
        )
        val jCurrentTimeMillis2 = System.currentTimeMillis()
        PluginManager2.getInstance().onAttach(application)
        // Covers only the onAttach call; for example, timestamps of 1000 and 1035 log an elapsed
        // value of 35 ms.
        val jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2
        val strDecodeString3 = StringDecoder.decodeString(
            byteArrayOf(),
            106
        )
        val sb = StringBuilder()
        sb.append('[')
        sb.append(strDecodeString2)
        LoggerHelper.appendElapsedDots(
            byteArrayOf(),
            72,
            sb,
            jCurrentTimeMillis3
        )
        AppLogger.infoLegacy(
            strDecodeString3,
            sb.append(StringDecoder.decodeString(byteArrayOf(), 57)).toString()
        )
        // onInitResult runs only when ProcessInfo reports that the current process does not belong
        // to a different package.
        if (!zIsDifferentPackage) {
            val strDecodeString4 = NativeStringDecoder.decodeString(
                byteArrayOf(),
                100
            )
            val jCurrentTimeMillis4 = System.currentTimeMillis()

            // Inside this branch zIsDifferentPackage is always false, so the isSdk argument is
            // always false.
            onInitResult(strGetCurrentProcessName, zIsDifferentPackage)
            val jCurrentTimeMillis5 = System.currentTimeMillis() - jCurrentTimeMillis4
            val strDecodeString5 = StringDecoder.decodeString(
                byteArrayOf(),
                20
            )
            val sb2 = StringBuilder()
            sb2.append('[')
            sb2.append(strDecodeString4)
            LoggerHelper.appendElapsedDots(
                byteArrayOf(),
                111,
                sb2,
                jCurrentTimeMillis5
            )
            AppLogger.infoLegacy(
                strDecodeString5,
                sb2.append(NativeStringDecoder.decodeString(byteArrayOf(), 161)).toString()
            )
        }
        val jCurrentTimeMillis6 = System.currentTimeMillis() - jCurrentTimeMillis
        val strDecodeString6 = StringDecoder.decodeString(
            byteArrayOf(),
            24
        )
        val sb3 = StringBuilder()
        sb3.append('[')
        sb3.append(strDecodeString)
        LoggerHelper.appendElapsedDots(
            byteArrayOf(),
            81,
            sb3,
            jCurrentTimeMillis6
        )
        AppLogger.infoLegacy(
            strDecodeString6,
            sb3.append(NativeStringDecoder.decodeString(byteArrayOf(), 236)).toString()
        )
    }

    /**
     * Steps run in a fixed order: activity tracking, component build, the three hooks, then plugin
     * init; each step's duration is logged separately.
     */
    open fun initWithContext(context: Context?) {
        val str = NativeStringDecoder.decodeString(
            byteArrayOf(),
            39
        )
        val jCurrentTimeMillis =
            System.currentTimeMillis()
        val t = ActivityTracker()
        // The tracker is registered before the component is built, so its counts only reflect
        // lifecycle callbacks delivered after this call.
        application.registerActivityLifecycleCallbacks(t)
        // ForegroundChecker reads the tracker's live counts rather than copying them, so later
        // callbacks change its answers.
        foregroundChecker = ForegroundChecker(t)


        val builder = AppComponent.builder()
        val appComponentBuild =
            builder.appModule(AppModule(this, foregroundChecker)).build()
        // The built component is published to AppResources only after the build succeeds.
        AppResources.setProvider(appComponentBuild)
        val jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis
        val str4 = NativeStringDecoder.decodeString(
            byteArrayOf(),
            37
        )
        val sb = StringBuilder()
        sb.append('[')
        sb.append(str)
        LoggerHelper.appendElapsedDots(
            byteArrayOf(),
            59,
            sb,
            jCurrentTimeMillis2
        )
        AppLogger.infoLegacy(
            str4,
            sb.append(StringDecoder.decodeString(byteArrayOf(), 16)).toString()
        )
        val str5 = StringDecoder.decodeString(byteArrayOf(), 0)
        val jCurrentTimeMillis3 = System.currentTimeMillis()

        // Hooks run as onPostInit, then onPreInit, then onInit, each timed on its own.
        onPostInit()
        val jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3
        val str6 =
            NativeStringDecoder.decodeString(byteArrayOf(), 137)
        val sb2 = StringBuilder()
        sb2.append('[')
        sb2.append(str5)
        sb2.append(StringDecoder.decodeString(byteArrayOf(), 211))
        // The elapsed milliseconds are appended as a plain number; 12 ms appends the characters
        // 12.
        sb2.append(jCurrentTimeMillis4)
        sb2.append(str6)
        AppLogger.infoLegacy(
            StringDecoder.decodeString(byteArrayOf(), 4),
            sb2.toString()
        )
        val str8 = StringDecoder.decodeString(byteArrayOf(), 232)
        val jCurrentTimeMillis5 = System.currentTimeMillis()

        onPreInit()
        val jCurrentTimeMillis6 = System.currentTimeMillis() - jCurrentTimeMillis5
        val str10 =
            NativeStringDecoder.decodeString(byteArrayOf(), 169)
        val sb3 = StringBuilder()
        sb3.append('[')
        sb3.append(str8)
        sb3.append(StringDecoder.decodeString(byteArrayOf(), 56))
        sb3.append(jCurrentTimeMillis6)
        sb3.append(StringDecoder.decodeString(byteArrayOf(), 219))
        AppLogger.infoLegacy(
            str10,
            sb3.toString()
        )
        val str12 = StringDecoder.decodeString(byteArrayOf(), 105)
        val jCurrentTimeMillis7 = System.currentTimeMillis()

        onInit()
        val jCurrentTimeMillis8 = System.currentTimeMillis() - jCurrentTimeMillis7
        val str14 =
            NativeStringDecoder.decodeString(byteArrayOf(), 253)
        val sb4 = StringBuilder()
        sb4.append('[')
        sb4.append(str12)
        sb4.append(StringDecoder.decodeString(byteArrayOf(), 254))
        sb4.append(jCurrentTimeMillis8)
        sb4.append(StringDecoder.decodeString(byteArrayOf(), 102))
        AppLogger.infoLegacy(
            str14,
            sb4.toString()
        )
        // A null context skips plugin initialization and its log line entirely.
        if (context != null) {
            val strDecodeString11 = StringDecoder.decodeString(
                byteArrayOf(),
                202
            )
            val jCurrentTimeMillis9 = System.currentTimeMillis()
            PluginManager2.getInstance()
                .init(application, context, getVersionName())
            val jCurrentTimeMillis10 = System.currentTimeMillis() - jCurrentTimeMillis9
            val strDecodeString12 = StringDecoder.decodeString(
                byteArrayOf(),
                213
            )
            val sb5 = StringBuilder()
            sb5.append('[')
            sb5.append(strDecodeString11)
            LoggerHelper.appendElapsedDots(
                byteArrayOf(),
                82,
                sb5,
                jCurrentTimeMillis10
            )
            AppLogger.infoLegacy(
                strDecodeString12,
                sb5.append(StringDecoder.decodeString(byteArrayOf(), 1)).toString()
            )
        }
    }

    abstract fun getVersionName(): String

    open fun onPreInit() {}

    open fun onInitResult(strFrom: String, isSdk: Boolean) {}

    open fun onPostInit() {}

    abstract fun onInit()

    // Falls back to the constructor's application when none was set
    val application: Application
        get() {
            // An explicitly set applicationOrNull takes priority over the constructor value.
            var application = applicationOrNull
            if (application == null) {
                application = appContext
            }
            // If both applicationOrNull and appContext are null, the non-null assertion throws
            // NullPointerException.
            return application!!
        }

    /**
     * isStarted is true while at least one activity is started, and isForeground while at least
     * one is resumed.
     */
    class ForegroundChecker(val activityTracker: ActivityTracker) : ForegroundStateProvider {
        override fun isStarted(): Boolean {
            return activityTracker.startedCount > 0
        }

        override fun isForeground(): Boolean {
            return activityTracker.resumedCount > 0
        }
    }

    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Incremented on each resume and decremented on each pause; a value above zero means some
         * activity is resumed.
         */
        var resumedCount = 0
        /**
         * Incremented on each start and decremented on each stop.
         */
        var startedCount = 0
        /**
         * Holds zero until startedCount first drops to zero, then the time of the latest such
         * drop.
         */
        var backgroundSince = 0L
        override fun onActivityPaused(activity: Activity) {
            resumedCount--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityResumed(activity: Activity) {
            resumedCount++
        }

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) {
            // Only the stop that brings the count to zero records the time; with two started
            // activities, the first stop leaves 1 and the second sets backgroundSince.
            if (--startedCount == 0) backgroundSince = System.currentTimeMillis()
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }
    }
}
