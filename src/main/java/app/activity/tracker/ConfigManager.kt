/*
 * Holds one process-wide session state in a lazily created singleton: an enabled flag copied into
 * the root logger, LiveData for enabled and busy state, and the current request parameters.
 * startSession does its work only while enabledState is not true. It logs a bordered message,
 * stores the given params, starts DelayProvider, sets up ScreenAdapter, marks enabledState true
 * and logs again.
 */
package app.activity.tracker

import androidx.lifecycle.MutableLiveData
import app.activity.tracker.core.DefaultRequestParams
import app.timesync.DelayProvider
import app.log2.RootLogger
import app.activity.tracker.diagnostics.log.logBorder
import app.activity.tracker.request.RequestParams
import app.activity.tracker.util.ValueHolder
import app.common.text.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class ConfigManager private constructor() {
    companion object {
        @JvmField
        val key = StringDecoder.decodeString(byteArrayOf(), 228)

        /**
         * Kotlin's default lazy is synchronized, so concurrent getInstance calls get the same
         * instance.
         */
        private val lazyInstance = lazy { ConfigManager() }

        @JvmStatic
        fun getInstance(): ConfigManager {
            return lazyInstance.value
        }
    }

    /**
     * This flag is separate from enabledState, and startSession never changes it.
     */
    var enabled = false
        set(value) {
            field = value
            // Mirror the flag into the root logger
            RootLogger.getInstance().isEnabled = value
        }

    val enabledState = MutableLiveData(false)
    val busyState = MutableLiveData(false)

    var requestParams: RequestParams = DefaultRequestParams()

    fun isActive(): Boolean {
        return enabledState.value ?: false
    }

    fun startSession(callback: RequestParams) {
        if (isActive()) {
            return
        }

        val text0 = ValueHolder.instance
        val text1 = NativeStringDecoder.decodeString(byteArrayOf(), 171)

        val text2 = StringDecoder.decodeString(byteArrayOf(), 224)
        text0.logBorder(text1, text2)

        this.requestParams = callback

        DelayProvider.instance.start()

        ScreenAdapter.setup()

        // The flag is set only after setup, so later calls return early. MutableLiveData.setValue
        // must run on the main thread.
        enabledState.value = true

        val text3 = ValueHolder.instance
        val text4 = NativeStringDecoder.decodeString(byteArrayOf(), 65)
        val text5 = NativeStringDecoder.decodeString(byteArrayOf(), 122)
        text3.logBorder(text4, text5)
    }
}
