package app.prefs.store

import android.os.Parcelable
import app.util.lazy.LazyValue
import app.security.strings.decode.impl.StringDecoder
import java.io.Serializable

/**
 * Singleton [PreferenceStore] that forwards every call to a lazily created backing store.
 */
class PrefsManager : LazyValue<PreferenceStore>(), PreferenceStore {

    override fun getBoolean(key: String, defValue: Boolean) = getOrCreate().getBoolean(key, defValue)

    override fun getInt(key: String, defValue: Int) = getOrCreate().getInt(key, defValue)

    override fun getBytes(key: String) = getOrCreate().getBytes(key)

    override fun putSerializable(key: String, value: Serializable) = getOrCreate().putSerializable(key, value)

    override fun getString(key: String, defValue: String): String = getOrCreate().getString(key, defValue)

    override fun <T : Serializable?> getSerializable(key: String, clazz: Class<T>) = getOrCreate().getSerializable(key, clazz)

    override fun remove(key: String) = getOrCreate().remove(key)

    override fun putBytes(key: String, value: ByteArray) = getOrCreate().putBytes(key, value)

    override fun putString(key: String, value: String) = getOrCreate().putString(key, value)

    override fun putParcelable(key: String, value: Parcelable) = getOrCreate().putParcelable(key, value)

    override fun getDouble(key: String, defValue: Double) = getOrCreate().getDouble(key, defValue)

    override fun getFloat(key: String, defValue: Float) = getOrCreate().getFloat(key, defValue)

    override fun putFloat(key: String, value: Float) = getOrCreate().putFloat(key, value)

    override fun putLong(key: String, value: Long) = getOrCreate().putLong(key, value)

    override fun putInt(key: String, value: Int) = getOrCreate().putInt(key, value)

    override fun putBoolean(key: String, value: Boolean) = getOrCreate().putBoolean(key, value)

    override fun <T : Parcelable?> getParcelable(key: String, clazz: Class<T>) = getOrCreate().getParcelable(key, clazz)

    override fun getLong(key: String, defValue: Long) = getOrCreate().getLong(key, defValue)

    override fun clear() = getOrCreate().clear()

    override fun putDouble(key: String, value: Double) = getOrCreate().putDouble(key, value)

    override fun create(): PreferenceStore = SharedPrefsStore()

    /** Backs the manager with [store] from now on. */
    fun register(store: PreferenceStore) = setCached(store)

    companion object {
        private val LAZY = lazy { PrefsManager() }

        @JvmField
        val STRING_CONSTANT: String = StringDecoder.decode(byteArrayOf(), 103)

        @JvmStatic
        fun getInstance() = LAZY.value
    }

}
