/*
 * Stores app settings in one private SharedPreferences file, which is opened from the application
 * context on first use. Reads go straight to the preferences. Writes go through one shared editor
 * and are applied asynchronously after each call. Doubles, byte arrays, parcelables and
 * serializables have no native slot, so they are turned into strings and saved with putString. The
 * double and byte getters fall back to the default or to null when no text is stored.
 */
package app.prefs.store

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Parcelable
import app.log2.JsonLogger
import app.activity.tracker.util.AppContextHolder
import app.activity.tracker.util.GsonUtils
import app.activity.tracker.util.ValueHolder
import app.support.builder.strings.StringAppender
import app.support.text.codec.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.io.Serializable

class SharedPrefsStore : PreferenceStore {
    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 210)
        private val TAG_PREFIX = StringDecoder.decodeString(byteArrayOf(), 224)
    }

    /**
     * The decoded file name is resolved inside the lazy block, so no preferences are opened until
     * a getter or putter first runs.
     */
    private val prefs: Lazy<SharedPreferences> =
        lazy {
            AppContextHolder.getApplication().getSharedPreferences(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    233
                ), MODE_PRIVATE
            )
        }
    /**
     * A single editor is reused for every write; since each put calls apply at once, edits are
     * never batched across calls.
     */
    private val editor: Lazy<SharedPreferences.Editor> = lazy { prefs.value.edit() }
    private fun getPrefs(): SharedPreferences = prefs.value
    private fun getEditor(): SharedPreferences.Editor = editor.value

    //region PreferenceStore interface

    override fun getBoolean(key: String, defValue: Boolean): Boolean = getPrefs().getBoolean(key, defValue)

    override fun getFloat(key: String, defValue: Float) = getPrefs().getFloat(key, defValue)

    override fun getInt(key: String, defValue: Int) = getPrefs().getInt(key, defValue)

    override fun getLong(key: String, defValue: Long) = getPrefs().getLong(key, defValue)

    override fun getString(key: String, defValue: String): String {
        // The platform getString is nullable, so the elvis keeps the non-null return by falling
        // back to defValue.
        return getPrefs().getString(key, defValue) ?: defValue
    }

    override fun putBoolean(key: String, value: Boolean) {
        getEditor().putBoolean(key, value).apply()
    }

    override fun putFloat(key: String, value: Float) {
        getEditor().putFloat(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        getEditor().putInt(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        getEditor().putLong(key, value).apply()
    }

    override fun putString(key: String, value: String) {
        getEditor().putString(key, value).apply()
    }

    // Doubles are stored as their string form.
    override fun putDouble(key: String, value: Double) {
        putString(key, value.toString())
    }

    override fun getDouble(key: String, defValue: Double): Double {
        val string = getString(key, "")
        if (string.isNotEmpty()) {
            val parsed = string.toDoubleOrNull()
            if (parsed != null) {
                return parsed
            }
        }
        return defValue
    }

    // Byte arrays are stored as a string of one ISO-8859-1 character per byte.
    override fun putBytes(key: String, value: ByteArray) {
        // ISO-8859-1 maps each byte value 0..255 to exactly one char and back, so the round trip
        // is lossless; byte 0xE9 becomes U+00E9 and returns as 0xE9.
        putString(key, String(value, Charsets.ISO_8859_1))
    }

    override fun getBytes(key: String): ByteArray? {
        val string = getString(key, "")
        // An empty array is stored as an empty string, so it reads back as null rather than as an
        // empty array.
        return if (string.isNotEmpty()) {
            string.toByteArray(Charsets.ISO_8859_1)
        } else {
            null
        }
    }

    override fun remove(key: String) {
        getEditor().remove(key).apply()
    }

    //endregion PreferenceStore interface

    override fun clear() {
        // Removes every key in this preferences file, not just the ones this class wrote, and
        // applies asynchronously.
        getEditor().clear().apply()
    }

    override fun <T : Parcelable> getParcelable(key: String, cls: Class<T>): T? {
        return GsonUtils.fromJson4(getString(key, ""), cls)
    }

    override fun <T : Serializable> getSerializable(key: String, cls: Class<T>): T? {
        return GsonUtils.fromJson4(getString(key, ""), cls)
    }

    override fun putParcelable(key: String, value: Parcelable) {
        // The value is serialized to JSON through GsonUtils. If that gives null, nothing is
        // written, the key keeps its previous value, and only a log entry records the value.
        val json = with(GsonUtils) { value.toJson3() }
        if (json != null) {
            this.putString(key, json)
        } else {
            JsonLogger.prefix(
                ValueHolder,
                NativeStringDecoder.decodeString(byteArrayOf(), 250),
                StringAppender.appendDecoded(
                    byteArrayOf(),
                    53,
                    StringBuilder()
                        .append(StringDecoder.decodeString(byteArrayOf(), 212))
                        .append(value)
                )
            )
        }
    }

    override fun putSerializable(key: String, value: Serializable) {
        // Works the same as putParcelable: a null JSON result leaves the stored key unchanged and
        // only logs the value.
        val json = with(GsonUtils) { value.toJson3() }
        if (json != null) {
            this.putString(key, json)
        } else {
            JsonLogger.prefix(
                ValueHolder,
                StringDecoder.decodeString(byteArrayOf(), 209),
                StringAppender.appendDecoded(
                    byteArrayOf(),
                    17,
                    StringBuilder()
                        .append(StringDecoder.decodeString(byteArrayOf(), 53))
                        .append(value)
                )
            )
        }
    }

}
