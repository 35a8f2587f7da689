/*
 * Holds a single lazily created ConfigBuilder that callers reach through instanceLookup. Loading a
 * ConfigSpec stores it and captures its name as the fallback, after which the getters read the
 * spec's fields and return false or null when no spec is loaded. The deprecated setters only log a
 * warning and return the builder so that call chains still work. The two lateinit fields must be
 * assigned before they are read.
 */
package app.cache.config

import app.log.AppLogger
import app.route.service.bridge.listener.ToggleCallback
import app.route.service.bridge.listener.ToggleListener
import app.text.decoder.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class ConfigBuilder {

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still build only
         * one instance.
         */
        private val instanceLazy = lazy { ConfigBuilder() }

        val instanceLookup:ConfigBuilder get() {
            return instanceLazy.value
        }
        @JvmField
        val defaultText: String = NativeStringDecoder.decodeString(byteArrayOf(), 177)
    }

    var config: ConfigSpec? = null
    /**
     * Used only when no config is loaded, or when nameSource returns null through Java interop.
     */
    private var fallbackValue = StringDecoder.decode(byteArrayOf(), 34)

    @Deprecated("use withParams")
    fun legacyName(value: String): ConfigBuilder {
        AppLogger.logWarnMessage(StringDecoder.decode(byteArrayOf(), 58))
        return this
    }

    fun loadConfig(config: ConfigSpec): ConfigBuilder {
        this.config = config;
        // nameSource is called now to fill the fallback, and it is called again on each
        // resolveValue.
        fallbackValue = config.nameSource.call()
        return this
    }

    @Deprecated("use withParams")
    fun legacyClass(value: Class<*>): ConfigBuilder {
        AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 92))
        return this
    }


    fun resolveClass(): Class<*>? = config?.classSource?.call()

    @Deprecated("use withParams")
    fun legacyFlag(value: Boolean): ConfigBuilder {
        AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 35))
        return this
    }

    /**
     * Reports the spec's optional flag and gives false when no spec is loaded.
     */
    fun isCached(): Boolean = config?.optional ?: false

    /**
     * Reports the spec's deferred flag and not a separate enabled setting.
     */
    fun isEnabled(): Boolean = config?.deferred ?: false


    @Deprecated("use withParams")
    fun legacyType(pair: IntPair): ConfigBuilder {
        AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 92))
        return this
    }


    fun getMode(): IntPair? = config?.mode

    fun resolveValue(): String = config?.nameSource?.call() ?: fallbackValue

    /**
     * Reading either field before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var settings: ToggleListener
    lateinit var listener: ToggleCallback
}
