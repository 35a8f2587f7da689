/*
 * Wraps Gson parsing and serialization so that any exception prints a stack trace and returns null
 * instead of throwing. Each call builds a fresh default Gson instance.
 */
package app.activity.tracker.util

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    fun <T> fromJson4(json: String, clazz: Class<T>): T? {
        try {
            val gson = Gson()
            return gson.fromJson<T>(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun <T> fromJson3(
        json: String,
        type: Type
    ): T? {
        try {
            val gson = Gson()
            // The Type form suits generic targets such as lists (for example, a Type from Gson's
            // TypeToken), which a Class cannot express.
            return gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun Any.toJson3(): String? {
        try {
            val gson = Gson()
            return gson.toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
