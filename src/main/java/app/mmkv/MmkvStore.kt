/*
 * Implements PreferenceStore on top of one MMKV instance, mapping each typed put to an encode call
 * and each typed get to the matching decode call with the caller's default. Serializable values
 * are not stored natively: they are turned into JSON and kept as strings, so putSerializable and
 * getSerializable share the string slot of a key with putString and getString.
 */
package app.mmkv

import android.os.Parcelable
import app.prefs.store.PreferenceStore
import app.activity.tracker.util.GsonUtils
import com.tencent.mmkv.MMKV
import com.vg.nativecodec.cUJLUO
import java.io.Serializable

class MmkvStore : PreferenceStore {
    /**
     * Opened lazily on first use, so MMKV must already be initialized, as MmkvInitializer does,
     * before any method here runs.
     */
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID(cUJLUO.ooOOOoOo(byteArrayOf(), 69)) }

    // Serializable values are stored as JSON strings.
    override fun putSerializable(key: String, value: Serializable) {
        val gson = with(GsonUtils) { value.toJson3() }
        // If serialization yields null or an empty string nothing is written, and any earlier
        // value under the key stays.
        if (!gson.isNullOrEmpty()) {
            putString(key, gson)
        }
    }

    override fun getBoolean(key: String, v: Boolean): Boolean {
        return mmkv.decodeBool(key, v)
    }

    override fun getFloat(key: String, v: Float): Float {
        return mmkv.decodeFloat(key, v)
    }

    override fun getInt(key: String, v: Int): Int {
        return mmkv.decodeInt(key, v)
    }

    override fun getLong(key: String, v: Long): Long {
        return mmkv.decodeLong(key, v)
    }

    override fun getString(key: String, v: String): String {
        val stored = mmkv.decodeString(key, v)
        // decodeString can return null, so the default v is returned in that case to keep the
        // non-null return type.
        if (stored != null) {
            return stored
        }
        return v
    }

    override fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }

    override fun clear() {
        mmkv.clearAll()
    }

    override fun putParcelable(key: String, value: Parcelable) {
        mmkv.encode(key, value)
    }

    override fun putBytes(key: String, value: ByteArray) {
        mmkv.encode(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun getDouble(key: String, v: Double): Double {
        return mmkv.decodeDouble(key, v)
    }

    override fun <T : Parcelable> getParcelable(key: String, clz: Class<T>): T? {
        return mmkv.decodeParcelable(key, clz)
    }

    // Reads the JSON string written by putSerializable.
    @Suppress("UNCHECKED_CAST")
    override fun <T : Serializable> getSerializable(key: String, clz: Class<T>): T? {
        // A missing key reaches fromJson4 as an empty string, since getString falls back to the
        // default given here.
        return GsonUtils.fromJson4(getString(key, ""), clz) as T?
    }

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getBytes(key: String): ByteArray? {
        return mmkv.decodeBytes(key)
    }

    override fun remove(key: String) {
        mmkv.remove(key)
    }
}
