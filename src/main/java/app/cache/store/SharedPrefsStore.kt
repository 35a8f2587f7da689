/*
 * Process-wide key-value store over one private SharedPreferences file whose name is decoded at
 * run time. Reads go through prefs and every write goes through edit, which applies one editor per
 * call. Booleans are kept as ints 1 and 0, so values written by putBoolean must be read with
 * getBoolean. Non-text values passed to putValue are turned into JSON by Gson and stored as
 * strings.
 */
package app.cache.store

import android.content.Context
import android.content.SharedPreferences
import app.di.provider.AppResources
import com.google.gson.Gson
import app.support.strings.StringDecoder

object SharedPrefsStore {

    /**
     * Opened on first access, so the application from AppResources must be available before any
     * read or write.
     */
    private val preferences: SharedPreferences by lazy {
        AppResources.getApplication().getSharedPreferences(
            StringDecoder.decode(byteArrayOf(), 238),
            Context.MODE_PRIVATE
        )
    }

    private val gson: Gson by lazy { Gson() }

    /**
     * Delete [key]
     */
    fun delete(key: String): Boolean
            = true.also { apply { edit { remove(key) } } }

    /**
     * put int [value]
     */
    fun putInt(key: String, value: Int): Int {
        edit {
            putInt(key, value)
        }

        return value
    }

    /**
     * put boolean [value]
     */
    fun putBoolean(key: String, value: Boolean): Boolean {
        // True is stored as 1 and false as 0.
        edit { putInt(key, if (value) 1 else 0) }

        return value
    }

    /**
     * put long [value]
     */
    fun putLong(key: String, value: Long): Long {
        edit { putLong(key, value) }

        return value
    }

    /**
     * get string
     */
    fun getString(key: String): String {
        // A missing key, or a stored null, both read as an empty string.
        return prefs().getString(key,"")?: ""
    }

    /**
     * get int [defaultValue]
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return prefs().getInt(key, defaultValue)
    }

    /**
     * get long [defaultValue]
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return prefs().getLong(key, defaultValue)
    }

    /**
     * put any [value]
     */
    fun putValue(key: String, value: Any): String {
        // A String or other CharSequence is stored as its text, anything else as Gson JSON; the
        // stored text is returned.
        return putString(key, if (value is CharSequence) {
            value.toString()
        } else {
            gson.toJson(value)
        })
    }

    /**
     * put string [value]
     */
    fun putString(key: String, value: String): String {
        edit { putString(key, value) }

        return value
    }

    /**
     * get boolean [defaultValue]
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // Any non-zero int reads as true, so a stored 1 gives true and a stored 0 gives false; the
        // default is turned into 1 or 0 the same way.
        return prefs().getInt(key, if (defaultValue) 1 else 0) != 0
    }

    private fun prefs() = preferences

    private fun editor() = preferences.edit()

    private inline fun edit(block: SharedPreferences.Editor.() -> Unit) {
        // apply writes to disk in the background, while later reads in memory already see the
        // change.
        editor().apply(block).apply()
    }

}
