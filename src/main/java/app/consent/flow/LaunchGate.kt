package app.consent.flow

import android.content.Context
import android.os.Build
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.ads.manager.AdManager
import app.cache.EventTracker
import app.config.remote3.AppSettings
import app.consent.flow2.PermissionHelper
import app.data.repo.DataRepository
import app.databinding.feature.LoggingListener
import app.databinding4.WidgetManager
import app.lifecycle.observer.ObserverHub
import app.log.AppLogger
import app.safety.EnvironmentChecker
import app.startup.StartupManager
import app.tabs.ui.TabRepository
import app.text.append.core.StringAppender
import app.text.decode.core.impl.StringDecoder
import app.wallpaper.control.WallpaperController
import app.widget2.WidgetPinHelper
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the launch steps; each step is a lambda that starts its work and returns a [SessionState].
 */
class LaunchGate {
    private val prefKey = NativeStringDecoder.decodeString(byteArrayOf(), 78)
    private val configKey = NativeStringDecoder.decodeString(byteArrayOf(), 66)
    private var startTime = 0L

    internal val logger: AppLogger.TaggedLogger
        get() = AppLogger.getLogger(StringDecoder.decodeString(byteArrayOf(), 236))

    /**
     * Creates a launch step that requests a permission with a timeout taken from the start-up
     * settings (15 seconds when missing or not a number), starts the observer hub and returns a
     * state whose result becomes true once the request has finished.
     *
     * @param activity the activity used for the permission request and the observer hub.
     * @return a lambda that runs the timed permission request.
     */
    fun createTimedLauncher(activity: FragmentActivity): () -> SessionState {
        return {
            startTime = System.currentTimeMillis()
            val initiator = StartupManager
                .getInstanceLazy()
                .decryptValue(NativeStringDecoder.decodeString(byteArrayOf(), 77)).toLongOrNull() ?: 15L

            val resultLive = MutableLiveData<Boolean>()
            PermissionHelper.requestWithTimeout(activity, initiator) {
                MainScope().launch { resultLive.value = true }
            }

            ObserverHub.instance.start(activity, StringDecoder.decodeString(byteArrayOf(), 208), LoggingListener())
            SessionState(
                action = StringDecoder.decodeString(byteArrayOf(), 220),
                timeout = initiator * 1000,
                isAdSkipped = false,
                result = resultLive.asFlow()
            )
        }
    }

    /**
     * Creates a launch step that runs [CheckAction] on the main thread for the given activity.
     *
     * @param activity the activity that hosts the wallpaper picker.
     * @return a lambda that starts the wallpaper check.
     */
    fun createActivityLauncher(activity: FragmentActivity): () -> SessionState {
        return {
            val resultLive = MutableLiveData<Boolean>()
            MainScope().launch(block = CheckAction(resultLive, this@LaunchGate, activity))
            SessionState(
                action = configKey,
                timeout = 0L,
                isAdSkipped = false,
                result = resultLive.asFlow()
            )
        }
    }

    /**
     * Creates a launch step that runs [launchTracked] for the fragment.
     *
     * @param fragment the fragment whose lifecycle is used.
     * @return a lambda that starts the tracked launch.
     */
    fun createFragmentTimedLauncher(fragment: Fragment): () -> SessionState {
        return {
            val resultLive = MutableLiveData<Boolean>()
            launchTracked(prefKey, fragment) { result -> resultLive.value = result }
            SessionState(
                action = prefKey,
                timeout = 0L,
                isAdSkipped = false,
                result = resultLive.asFlow()
            )
        }
    }

    /**
     * Creates a launch step that opens the wallpaper picker and forwards its result.
     *
     * @param activity the activity that hosts the wallpaper picker.
     * @return a lambda that opens the wallpaper picker.
     */
    fun createSecondaryLauncher(activity: FragmentActivity): () -> SessionState {
        return {
            val resultLive = MutableLiveData<Boolean>()
            MainScope().launch {
                WallpaperController.observeWallpaperSet().observe(activity) { result -> resultLive.value = result }
                WallpaperController.launchWallpaperPicker(activity)
            }
            SessionState(
                action = activity.javaClass.simpleName,
                timeout = 0L,
                isAdSkipped = false,
                result = resultLive.asFlow()
            )
        }
    }

    /**
     * Creates a launch step that is already done when it is run.
     *
     * @param context the context whose package name is used as the action.
     * @return a lambda that returns a finished state.
     */
    fun createContextLauncher(context: Context): () -> SessionState {
        return {
            SessionState(
                action = context.packageName,
                timeout = 0L,
                isAdSkipped = true,
                result = flowOf(true)
            )
        }
    }

    /**
     * Creates a launch step that runs [launchTracked] for the fragment with the config key.
     *
     * @param fragment the fragment whose lifecycle is used.
     * @return a lambda that starts the tracked launch.
     */
    fun createFragmentLauncher(fragment: Fragment): () -> SessionState {
        return {
            val resultLive = MutableLiveData<Boolean>()
            launchTracked(configKey, fragment) { result -> resultLive.value = result }
            SessionState(
                action = configKey,
                timeout = 0L,
                isAdSkipped = false,
                result = resultLive.asFlow()
            )
        }
    }

    /** Creates a launch step that is already done when it is run. */
    fun createDefaultLauncher(): () -> SessionState {
        return {
            SessionState(
                action = "",
                timeout = 0L,
                isAdSkipped = true,
                result = flowOf(true)
            )
        }
    }

    /**
     * Creates a launch step that reports whether the ad is loaded through [loadWithTimeout].
     *
     * @param activity the activity whose lifecycle is used.
     * @return a lambda that starts the load check.
     */
    fun createFallbackLauncher(activity: FragmentActivity): () -> SessionState {
        return {
            val resultLive = MutableLiveData<Boolean>()
            MainScope().launch {
                loadWithTimeout(AdManager.getInstance().isLoaded(prefKey), 0L, activity) { result ->
                    resultLive.value = result
                }
            }
            SessionState(
                action = prefKey,
                timeout = 0L,
                isAdSkipped = false,
                result = resultLive.asFlow()
            )
        }
    }

    /** Creates a launch step that is already done when it is run. */
    fun createNoOpLauncher(): () -> SessionState {
        return {
            SessionState(
                action = "",
                timeout = 0L,
                isAdSkipped = true,
                result = flowOf(true)
            )
        }
    }

    /** Creates a launch step that is already done when it is run. */
    fun createDisabledLauncher(): () -> SessionState {
        return {
            SessionState(
                action = "",
                timeout = 0L,
                isAdSkipped = true,
                result = flowOf(true)
            )
        }
    }

    /**
     * Logs and tracks an event when the ad for [prefKey] is not loaded yet, then reports on the
     * main thread whether the ad for [activityResolver] is loaded.
     *
     * @param activityResolver the key used in the log line, the event and the load check.
     * @param requestPermission the owner that must be started to receive the result.
     * @param launchAccepted receives the load state.
     */
    private fun launchTracked(activityResolver: String, requestPermission: LifecycleOwner, launchAccepted: Consumer<Boolean>) {
        if (!AdManager.getInstance().isLoaded(prefKey)) {
            val builder = StringBuilder()
            StringAppender.appendDecodedTo(byteArrayOf(), 237, builder, activityResolver)
            PermissionHelper.logger.info(builder.append(NativeStringDecoder.decodeString(byteArrayOf(), 55)).toString())
            val config = NativeStringDecoder.decodeString(byteArrayOf(), 35)
            val map = mapOf(StringAppender.buildDecoded(byteArrayOf(), 227, StringBuilder(), activityResolver) to NativeStringDecoder.decodeString(byteArrayOf(), 72))
            EventTracker.trackEvent(config, map)
        }
        MainScope().launch {
            if (requestPermission.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                launchAccepted.accept(AdManager.getInstance().isLoaded(activityResolver))
            }
        }
    }

    /**
     * Logs the timeout, waits on a background thread for what is left of it since [startTime]
     * unless [loaded] is set, then hands [loaded] to [permissionResponse] on the main thread.
     *
     * @param loaded whether the ad is already loaded.
     * @param requestPermission the timeout in seconds.
     * @param requestPermissionLocation the owner that must not be destroyed to receive the result.
     * @param permissionResponse receives the load state.
     */
    private suspend fun loadWithTimeout(loaded: Boolean, requestPermission: Long, requestPermissionLocation: LifecycleOwner, permissionResponse: Consumer<Boolean>) {
        PermissionHelper.logger.info(NativeStringDecoder.decodeString(byteArrayOf(), 81) + requestPermission)
        withContext(Dispatchers.Default) {
            val remaining = requestPermission * 1000L - (System.currentTimeMillis() - startTime)
            if (!loaded && remaining > 0L) {
                delay(remaining)
            }
            withContext(Dispatchers.Main) {
                if (requestPermissionLocation.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    permissionResponse.accept(loaded)
                }
            }
        }
    }

    class TimedPromptFlowLambda(
        private val activity: FragmentActivity,
        private val gate: LaunchGate
    ) : () -> SessionState {
        override fun invoke(): SessionState {
            val result = MutableLiveData<Boolean>()
            val userId = activity.intent.getStringExtra(StringDecoder.decodeString(byteArrayOf(),  254)) ?: ""
            val elapsed = System.currentTimeMillis() - getStartTime(gate)
            // Configured wait in seconds, 10 when missing or not a number
            val delayMs = (StartupManager.getInstanceLazy()
                .decryptValue(StringDecoder.decodeString(byteArrayOf(),  2))
                .toIntOrNull() ?: 10) * 1000L
            val remaining = if (delayMs > elapsed && userId.isEmpty()) delayMs - elapsed else 0L
            EventTracker.trackEvent(
                StringDecoder.decodeString(byteArrayOf(),  198),
                mapOf(
                    NativeStringDecoder.decodeString(byteArrayOf(),  193) to StringDecoder.decodeString(byteArrayOf(),  1),
                    NativeStringDecoder.decodeString(byteArrayOf(),  255) to userId,
                    StringDecoder.decodeString(byteArrayOf(),  206) to elapsed.toString(),
                    StringDecoder.decodeString(byteArrayOf(),  235) to remaining.toString()
                )
            )
            activity.lifecycleScope.launchWhenResumed { loadAsync(gate, userId.isNotEmpty(), remaining, activity) { launchSetTrue(result, it) } }
            return SessionState(StringDecoder.decodeString(byteArrayOf(),  126), -1, true, result.asFlow())
        }



        private fun launchSetTrue(result: MutableLiveData<Boolean>, it: Boolean) {
            MainScope().launch { result.value = true }
        }
    }

    class NotificationSetupFlowLambda(private val fragment: Fragment, private val gate: LaunchGate) : () -> SessionState {
        override fun invoke(): SessionState {
            EventTracker.trackEvent(NativeStringDecoder.decodeString(byteArrayOf(),  117), mapOf(NativeStringDecoder.decodeString(byteArrayOf(),  210) to StringDecoder.decodeString(byteArrayOf(),  14)))
            val result = MutableLiveData<Boolean>()
            fragment.lifecycleScope.launchWhenResumed {
                if (!EnvironmentChecker.checkAppState()) {
                    getSettings(gate).showMessage(StringDecoder.decodeString(byteArrayOf(),  116))
                    result.value = true
                    return@launchWhenResumed
                }
                if (DataRepository.getCurrentUser().getSession()?.getShowWidget() != StringDecoder.decodeString(byteArrayOf(),  4)) {
                    getSettings(gate).showMessage(StringDecoder.decodeString(byteArrayOf(),  251))
                    result.value = true
                    return@launchWhenResumed
                }
                if (Build.VERSION.SDK_INT < 26) {
                    result.value = true
                    return@launchWhenResumed
                }
                val alreadyAdded = TabRepository.loadTabs().find { it.type == 90300 } != null
                if (alreadyAdded) {
                    WidgetPinHelper.requestPinWidget(fragment.requireContext())
                } else {
                    WidgetManager.startWhenReady(fragment.requireContext())
                }
                delay(2000)
                result.value = true
            }
            return SessionState(StringDecoder.decodeString(byteArrayOf(),  6), -1, true, result.asFlow())
        }
    }

    companion object {
        /** When the timed permission step started, for the steps that wait out what is left. */
        private fun getStartTime(gate: LaunchGate): Long = gate.startTime

        /** The gate's log, where the widget step reports why it is skipped. */
        private fun getSettings(gate: LaunchGate): AppLogger.TaggedLogger = gate.logger

        private fun AppLogger.TaggedLogger.showMessage(message: String) = info(message)

        /**
         * Waits [remaining] milliseconds unless [loaded] is set, then hands [loaded] to
         * [callback] while [owner] is not destroyed.
         */
        private suspend fun loadAsync(gate: LaunchGate, loaded: Boolean, remaining: Long, owner: LifecycleOwner, callback: (Boolean) -> Unit) {
            if (!loaded && remaining > 0L) {
                delay(remaining)
            }
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                callback(loaded)
            }
        }
    }
}
