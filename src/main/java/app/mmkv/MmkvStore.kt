package app.mmkv

import android.os.Parcelable
import app.prefs.store.PreferenceStore
import app.activity.tracker.util.GsonUtils
import com.tencent.mmkv.MMKV
import com.vg.nativecodec.cUJLUO
import java.io.Serializable

class MmkvStore : PreferenceStore {
    private val mmkv: MMKV by lazy { MMKV.o0OoO0Oo(cUJLUO.ooOOOoOo(byteArrayOf(), 69)) }

    // Serializable values are stored as JSON strings.
    override fun putSerializable(key: String, value: Serializable) {
        val gson = GsonUtils.toJson(value)
        if (!gson.isNullOrEmpty()) {
            putString(key, gson)
        }
    }

    override fun getBoolean(key: String, v: Boolean): Boolean {
        return mmkv.o00Oo0oo(key, v)
    }

    override fun getFloat(key: String, v: Float): Float {
        return mmkv.oOOOOoo(key, v)
    }

    override fun getInt(key: String, v: Int): Int {
        return mmkv.oo0Oo0oO(key, v)
    }

    override fun getLong(key: String, v: Long): Long {
        return mmkv.oOOoOo(key, v)
    }

    override fun getString(key: String, v: String): String {
        val stored = mmkv.oOO0o00O(key, v)
        if (stored != null) {
            return stored
        }
        return v
    }

    override fun putDouble(key: String, value: Double) {
        mmkv.o0O000O0(key, value)
    }

    override fun clearAll() {
        mmkv.clearAll()
    }

    override fun putParcelable(key: String, value: Parcelable) {
        mmkv.OooO0oo(key, value)
    }

    override fun putBytes(key: String, value: ByteArray) {
        mmkv.oooo0o0o(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        mmkv.oo000Ooo(key, value)
    }

    override fun putLong(key: String, value: Long) {
        mmkv.oOoooo(key, value)
    }

    override fun getDouble(key: String, v: Double): Double {
        return mmkv.oO000oO(key, v)
    }

    override fun <T : Parcelable> getParcelable(key: String, clz: Class<T>): T? {
        return mmkv.O0OO00(key, clz)
    }

    // Reads the JSON string written by putSerializable.
    @Suppress("UNCHECKED_CAST")
    override fun <T : Serializable> getSerializable(key: String, clz: Class<T>): T? {
        return GsonUtils.fromJson(getString(key), clz) as T?
    }

    override fun putInt(key: String, value: Int) {
        mmkv.oO00O0O0(key, value)
    }

    override fun putString(key: String, value: String) {
        mmkv.oOOO000(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.oOoOO0oO(key, value)
    }

    override fun getBytes(key: String): ByteArray? {
        return mmkv.o0O0OoOo(key)
    }

    override fun remove(key: String) {
        mmkv.remove(key)
    }
}
