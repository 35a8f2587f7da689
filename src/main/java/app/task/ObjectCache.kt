package app.task

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide objects by key.
 */
class ObjectCache private constructor() {

    private val objects = ConcurrentHashMap<Any, Any>()

    fun put(key: Any, value: Any?) {
        if (value == null) objects.remove(key) else objects[key] = value
    }

    fun get(key: Any): Any? = objects[key]

    companion object {
        private val shared by lazy { ObjectCache() }

        @JvmStatic
        fun getInstance(): ObjectCache = shared

        @JvmStatic
        fun cache(): ObjectCache = shared

        @get:JvmName("sharedInstance")
        val instance: ObjectCache get() = shared
    }
}
