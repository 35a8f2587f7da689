/*
 * Exposes the preference operations of the shared PrefsManager as static functions that Java can
 * call. Each function passes its arguments unchanged to PrefsManager.getInstance() and returns
 * that call's result. The object holds no state of its own, and the singleton is looked up again
 * on every call.
 */
package app.prefs.store

import android.os.Parcelable
import java.io.Serializable

/**
 * Static shortcuts to the shared [PrefsManager] instance.
 */
object PrefsKt {

    @JvmStatic
    fun getString(key: String, defaultValue: String) = PrefsManager.getInstance().getString(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String) = PrefsManager.getInstance().putString(key, value)

    /**
     * Unlike the other getters, this one takes no default, so the backing store alone decides what
     * comes back for a missing key.
     */
    @JvmStatic
    fun getBytes(key: String) = PrefsManager.getInstance().getBytes(key)

    @JvmStatic
    fun putInt(key: String, value: Int) = PrefsManager.getInstance().putInt(key, value)

    @JvmStatic
    fun getDouble(key: String, defaultValue: Double) = PrefsManager.getInstance().getDouble(key, defaultValue)

    @JvmStatic
    fun putFloat(key: String, value: Float) = PrefsManager.getInstance().putFloat(key, value)

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float) = PrefsManager.getInstance().getFloat(key, defaultValue)

    @JvmStatic
    fun putParcelable(key: String, value: Parcelable) = PrefsManager.getInstance().putParcelable(key, value)

    /**
     * T is bounded by a non-null Parcelable here, which is narrower than the T : Parcelable? bound
     * that PrefsManager.getParcelable declares. The same narrowing applies to getSerializable
     * below.
     */
    @JvmStatic
    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>) = PrefsManager.getInstance().getParcelable(key, clazz)

    @JvmStatic
    fun putDouble(key: String, value: Double) = PrefsManager.getInstance().putDouble(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PrefsManager.getInstance().putBoolean(key, value)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int) = PrefsManager.getInstance().getInt(key, defaultValue)

    @JvmStatic
    fun <T : Serializable> getSerializable(key: String, clazz: Class<T>) = PrefsManager.getInstance().getSerializable(key, clazz)

    /**
     * Because every shortcut reaches the same PrefsManager instance, remove and clear change the
     * stored data seen by all callers.
     */
    @JvmStatic
    fun remove(key: String) = PrefsManager.getInstance().remove(key)

    @JvmStatic
    fun putSerializable(key: String, value: Serializable) = PrefsManager.getInstance().putSerializable(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long) = PrefsManager.getInstance().putLong(key, value)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long) = PrefsManager.getInstance().getLong(key, defaultValue)

    @JvmStatic
    fun putBytes(key: String, value: ByteArray) = PrefsManager.getInstance().putBytes(key, value)

    @JvmStatic
    fun clear() = PrefsManager.getInstance().clear()

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean) = PrefsManager.getInstance().getBoolean(key, defaultValue)

}
