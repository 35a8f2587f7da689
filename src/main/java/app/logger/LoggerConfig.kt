/*
 * Holds one process-wide map of string parameters and an optional ExtraDeviceInfo listener,
 * reached through instance because the constructor is private. The parameter methods return the
 * same object so calls can be chained.
 */
package app.logger

import androidx.collection.ArrayMap
import app.text.decode.StringDecoder

class LoggerConfig {

    private constructor()

    val params: MutableMap<String, String> = ArrayMap()

    /**
     * Merges into the existing map, so a key already present takes the new value.
     */
    fun withParams(params: Map<String, String>): LoggerConfig {
        this.params.putAll(params)
        return this
    }

    fun setParams(params: Map<String, String>): LoggerConfig {
        this.params.clear()
        this.params.putAll(params)
        return this
    }

    fun addParam(key: String, param: String): LoggerConfig {
        this.params[key] = param
        return this
    }

    private var listener: ExtraDeviceInfo? = null

    fun getListener(): ExtraDeviceInfo? = listener

    fun setListener(listener: ExtraDeviceInfo) {
        this.listener = listener
    }

    companion object {

        @JvmField
        val label = StringDecoder.decodeString(byteArrayOf(), 198);

        private val shared by lazy { LoggerConfig() }

        @JvmStatic
        val instance: LoggerConfig get() = shared
    }
}
