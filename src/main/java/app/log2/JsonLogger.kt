/*
 * Formats log text and passes it to the logger from AdStatsReporter, with the tag from getTagValue
 * and a message made of the category, a comma, then the text. logJson, logMap and logList are
 * built only on info. Each prints a start border, a header line, one line per JSON line, map entry
 * or list item, and an end border. logObject serialises through GsonUtils and hands the result to
 * logJson. The companion holds one lazily created shared instance and offers Java-visible
 * wrappers, several of which are aliases.
 */
package app.log2

import android.util.Log
import app.activity.tracker.util.GsonUtils
import app.core.strings.codec.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Because the level methods and getTagValue are open, a subclass that overrides info or
 * getTagValue also changes all framed output.
 */
open class JsonLogger {
    open var tag: String = StringDecoder.decodeString(byteArrayOf(), 123)
    private val prefix = NativeStringDecoder.decodeString(byteArrayOf(), 129)

    private val startBorder = StringDecoder.decodeString(byteArrayOf(), 17)
    private val endBorder = StringDecoder.decodeString(byteArrayOf(), 151)
    /**
     * If the system property is absent, a second decoded value is used; logJson splits its
     * formatted text only where this value occurs.
     */
    private val lineSeparator = System.getProperty(StringDecoder.decodeString(byteArrayOf(), 194)) ?: NativeStringDecoder.decodeString(byteArrayOf(), 110)

    /**
     * This assigns through the open tag property, so a subclass that overrides tag decides where
     * the value goes.
     */
    open fun setTagValue(value: String) {
        tag = value
    }

    open fun getTagValue(): String = tag

    /**
     * The five level methods differ only in the Log constant they pass; each passes the throwable
     * on unchanged.
     */
    open fun debug(category: String, message: String, throwable: Throwable? = null) {
        AdStatsReporter.logger().log(Log.DEBUG, getTagValue(), "$category,$message", throwable)
    }

    open fun info(category: String, message: String, throwable: Throwable? = null) {
        AdStatsReporter.logger().log(Log.INFO, getTagValue(), "$category,$message", throwable)
    }

    open fun warn(category: String, message: String, throwable: Throwable? = null) {
        AdStatsReporter.logger().log(Log.WARN, getTagValue(), "$category,$message", throwable)
    }

    open fun error(category: String, message: String, throwable: Throwable? = null) {
        AdStatsReporter.logger().log(Log.ERROR, getTagValue(), "$category,$message", throwable)
    }

    open fun verbose(category: String, message: String, throwable: Throwable? = null) {
        AdStatsReporter.logger().log(Log.VERBOSE, getTagValue(), "$category,$message", throwable)
    }

    open fun logObject(category: String, obj: Any?) {
        // A null object becomes empty text, so logJson reports length 0 and, after the split, one
        // empty line.
        val json = obj?.let { with(GsonUtils) { it.toJson3() } } ?: ""
        logJson(category, json)
    }

    open fun logJson(category: String, message: String) {
        // Only text that starts with one of two decoded markers is parsed, as an object or an
        // array, and re-indented by four spaces. A JSONException from malformed text falls back to
        // the original string, so the call still logs.
        val formattedJson = try {
            when {
                message.startsWith(StringDecoder.decodeString(byteArrayOf(), 24)) -> JSONObject(message).toString(4)
                message.startsWith(NativeStringDecoder.decodeString(byteArrayOf(), 145)) -> JSONArray(message).toString(4)
                else -> message
            }
        } catch (e: JSONException) {
            message
        }

        val lines = formattedJson.split(lineSeparator)

        info(category, startBorder)
        // The header gives the length of the raw input, not of the formatted text, then the line
        // count; 13 input characters formatted into 4 lines report 13 and 4.
        info(category, "$prefix${NativeStringDecoder.decodeString(byteArrayOf(), 3)}${message.length}${StringDecoder.decodeString(byteArrayOf(), 25)}${lines.size}")
        lines.forEach { line -> info(category, "$prefix $line") }
        info(category, endBorder)
    }

    /**
     * A null map still prints both borders, with the size shown as null and no entry lines.
     */
    open fun logMap(category: String, map: Map<*, *>?) {
        info(category, startBorder)
        info(category, "$prefix${StringDecoder.decodeString(byteArrayOf(), 154)}${map?.size}")
        map?.entries?.forEach { (key, value) ->
            info(category, "$prefix${NativeStringDecoder.decodeString(byteArrayOf(), 17)}$key${NativeStringDecoder.decodeString(byteArrayOf(), 45)}$value")
        }
        info(category, endBorder)
    }

    /**
     * As with logMap, a null list gives the borders and a header ending in null; each item is
     * rendered through its toString.
     */
    open fun logList(category: String, list: List<*>?) {
        info(category, startBorder)
        info(category, "$prefix${NativeStringDecoder.decodeString(byteArrayOf(), 222)}${list?.size}")
        list?.forEach { item -> info(category, "$prefix $item") }
        info(category, endBorder)
    }

    companion object {
        /**
         * The wrappers without a JsonLogger argument use this instance; those that take one use
         * that instance's tag.
         */
        private val shared by lazy { JsonLogger() }

        @JvmStatic
        fun debug(category: String, message: String) = shared.debug(category, message)

        @JvmStatic
        fun debug(logger: JsonLogger, category: String, message: String) = logger.debug(category, message)

        @JvmStatic
        fun info(category: String, message: String) = shared.info(category, message)

        @JvmStatic
        fun logI(category: String, message: String) = shared.info(category, message)

        @JvmStatic
        fun json(category: String, obj: Any?) = shared.logObject(category, obj)

        /**
         * This calls the extension JsonLogger.log at the end of the file, so it logs at debug
         * level.
         */
        @JvmStatic
        fun log(logger: JsonLogger, category: String, message: String) = logger.log(category, message)

        /**
         * The tag argument becomes the category, not the logcat tag, which stays the shared
         * instance's.
         */
        @JvmStatic
        fun log(tag: String, message: String) = shared.debug(tag, message)

        @JvmStatic
        fun logWithHolder(logger: JsonLogger, category: String, message: String) = logger.logWith(category, message)

        @JvmStatic
        fun logEvent(logger: JsonLogger, category: String, message: String) = logger.logEvent(category, message)

        @JvmStatic
        fun info(logger: JsonLogger, category: String, message: String) = logger.info(category, message)

        @JvmStatic
        fun logMessage(logger: JsonLogger, category: String, message: String) = logger.info(category, message)

        @JvmStatic
        fun logSession(logger: JsonLogger, category: String, message: String) = logger.info(category, message)

        @JvmStatic
        fun warn(logger: JsonLogger, category: String, message: String) = logger.warn(category, message)

        /**
         * This logs at warn level, the same as warn above.
         */
        @JvmStatic
        fun prefix(logger: JsonLogger, category: String, message: String) = logger.warn(category, message)
    }
}

/**
 * These extensions only rename level calls: log and logWith go to debug, logEvent goes to info,
 * each with no throwable.
 */
fun JsonLogger.log(tag: String, message: String) = debug(tag, message)

fun JsonLogger.logWith(category: String, message: String) = debug(category, message)

fun JsonLogger.logEvent(category: String, message: String) = info(category, message)
