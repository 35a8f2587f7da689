package app.log2

import app.activity.tracker.util.ProcessNameUtils
import app.text.concat.builder.StringConcat
import app.util.lazy.LazyValue
import com.vg.nativecodec.NativeStringDecoder

@Suppress("unused")
class RootLogger : LazyValue<Logger2>(), Logger2 {

    companion object {
        private val lazyInstance = lazy {
            RootLogger()
        }

        @JvmStatic
        fun getInstance(): RootLogger {
            return current
        }

        private val current: RootLogger
            get() = lazyInstance.value

        @JvmField
        val TAG: String = NativeStringDecoder.decode(byteArrayOf(), 116)
    }

    var enabled: Boolean = false

    var prefix: String = NativeStringDecoder.decode(byteArrayOf(), 132)
        // Appends the current process name's suffix, when there is one.
        set(value) {
            val processName = ProcessNameUtils.getProcessName()
            val suffix = ProcessNameUtils.getSuffixAfterColon(processName)
            val newValue = if (suffix.isNullOrEmpty()) {
                value
            } else {
                StringConcat.appendJoined(byteArrayOf(), 108, StringConcat.builderOf(value), suffix)
            }
            field = newValue
        }

    private fun applyPrefix(i: String): String {
        return StringConcat.appendSeparated(byteArrayOf(), 93, StringBuilder().append(prefix), i)
    }

    fun createTagHolder(string: String): TagHolder {
        return object : TagHolder() {
            override var tag: String = string
        }
    }

    override fun log(priority: Int, tag: String, message: String, error: Throwable?) {
        getOrCreate().log(priority, applyPrefix(tag), message, error)
    }

    override fun create(): Logger2 {
        val cachedThreadSingleAndroidLogPrinter = AndroidLogPrinter()
        return (cachedThreadSingleAndroidLogPrinter)
    }

}
