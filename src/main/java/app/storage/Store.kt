package app.storage

/**
 * A string and flag store by key.
 */
interface Store {
    fun getString(key: String, defaultValue: String): String

    fun putString(key: String, value: String)

    fun putBoolean(key: String, value: Boolean)
}
