package app.log.upload

import org.json.JSONObject

object JsonReader {

    /** The value under [key] when it has the [type] asked for, else [defaultValue]. */
    @JvmStatic
    fun <T> read(json: JSONObject?, key: String, defaultValue: T, type: Class<T>): T {
        val value = json?.opt(key)
        return if (type.isInstance(value)) type.cast(value) as T else defaultValue
    }
}
