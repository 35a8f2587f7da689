/*
 * Implements PreferenceStore by sending every read and write to the store returned by get(), which
 * is inherited from LazyValue. The default store comes from create(), which builds a
 * SharedPrefsStore, while register() hands a caller-supplied store to setCached instead. One
 * PrefsManager is built on the first getInstance() call through a Kotlin lazy, and PrefsKt routes
 * all of its static shortcuts through that instance.
 */
package app.prefs.store

import android.os.Parcelable
import app.util.lazy.LazyValue
import app.security.strings.decode.impl.StringDecoder
import java.io.Serializable

/**
 * Singleton [PreferenceStore] that forwards every call to a lazily created backing store.
 */
class PrefsManager : LazyValue<PreferenceStore>(), PreferenceStore {

    /**
     * Each override calls get() at call time instead of keeping the store in a field, so this
     * class holds no store reference of its own.
     */
    override fun getBoolean(key: String, defValue: Boolean) = get().getBoolean(key, defValue)

    override fun getInt(key: String, defValue: Int) = get().getInt(key, defValue)

    override fun getBytes(key: String) = get().getBytes(key)

    override fun putSerializable(key: String, value: Serializable) = get().putSerializable(key, value)

    override fun getString(key: String, defValue: String): String = get().getString(key, defValue)

    override fun <T : Serializable?> getSerializable(key: String, clazz: Class<T>) = get().getSerializable(key, clazz)

    override fun remove(key: String) = get().remove(key)

    override fun putBytes(key: String, value: ByteArray) = get().putBytes(key, value)

    override fun putString(key: String, value: String) = get().putString(key, value)

    override fun putParcelable(key: String, value: Parcelable) = get().putParcelable(key, value)

    override fun getDouble(key: String, defValue: Double) = get().getDouble(key, defValue)

    override fun getFloat(key: String, defValue: Float) = get().getFloat(key, defValue)

    override fun putFloat(key: String, value: Float) = get().putFloat(key, value)

    override fun putLong(key: String, value: Long) = get().putLong(key, value)

    override fun putInt(key: String, value: Int) = get().putInt(key, value)

    override fun putBoolean(key: String, value: Boolean) = get().putBoolean(key, value)

    override fun <T : Parcelable?> getParcelable(key: String, clazz: Class<T>) = get().getParcelable(key, clazz)

    override fun getLong(key: String, defValue: Long) = get().getLong(key, defValue)

    override fun clear() = get().clear()

    override fun putDouble(key: String, value: Double) = get().putDouble(key, value)

    /**
     * Returns a new SharedPrefsStore whenever it is invoked, and LazyValue decides how often that
     * happens.
     */
    override fun create(): PreferenceStore = SharedPrefsStore()

    /** Backs the manager with [store] from now on. */
    fun register(store: PreferenceStore) = setCached(store)

    companion object {
        // Kotlin's lazy initializes in synchronized mode by default, so concurrent first calls to
        // getInstance() still produce a single PrefsManager.
        private val LAZY = lazy { PrefsManager() }

        @JvmField
        val STRING_CONSTANT: String = StringDecoder.decode(byteArrayOf(), 103)

        // @JvmStatic exposes this to Java as PrefsManager.getInstance(), which is the form PrefsKt
        // uses.
        @JvmStatic
        fun getInstance() = LAZY.value
    }

}
