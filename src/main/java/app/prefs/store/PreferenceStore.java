/*
 * Defines a key-value store whose typed getters take a fallback value, with matching setters for
 * primitives, strings, Parcelable, Serializable and byte arrays, plus single-key removal and full
 * clearing. The nested helper class has static methods that fill in default arguments for the
 * getters: a bit mask decides whether the caller's fallback or a zero-like constant goes to the
 * store.
 */
package app.prefs.store;

import android.os.Parcelable;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.Serializable;

import app.common.text.codec.impl.StringDecoder;

public interface PreferenceStore {

    float getFloat(String key, float defValue);

    int getInt(String key, int defValue);

    boolean getBoolean(String key, boolean defValue);

    void putFloat(String key, float value);
    void putInt(String key, int value);
    void putBoolean(String key, boolean value);

    long getLong(String key, long defValue);
    void putLong(String key, long value);

    String getString(String key, String defValue);
    void putString(String key, String value);

    double getDouble(String key, double defaultValue);
    void putDouble(String key, double value);

    <T extends Parcelable> T getParcelable(String key, Class<T> clz);
    void putParcelable(String key, Parcelable value);

    <T extends Serializable> T getSerializable(String key, Class<T> clz);
    void putSerializable(String key, Serializable value);

    byte[] getBytes(String key);
    void putBytes(String key, byte[] value);

    void remove(String key);

    void clear();

    /**
     * Each helper takes the store, key, fallback, mask and an extra object, and throws
     * UnsupportedOperationException before reading when that object is non-null.
     */
    public final class PreferenceStoreKt {
        public static float getFloatDefault(PreferenceStore store, String str, float f, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(NativeStringDecoder.decodeString(new byte[]{}, 74));
            }
            // Bit 2 marks the fallback as omitted, so mask 2 reads with 0.0F, while mask 0 passes
            // f unchanged; getFloatDefault(s, "k", 5F, 0, null) asks for "k" with 5F.
            return store.getFloat(str, (i & 2) != 0 ? 0.0F : f);
        }

        public static int getIntDefault(PreferenceStore store, String str, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(NativeStringDecoder.decodeString(new byte[]{}, 187));
            }
            return store.getInt(str, (i2 & 2) != 0 ? 0 : i);
        }

        public static long getLongDefault(PreferenceStore store, String str, long j, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 72));
            }
            return store.getLong(str, (i & 2) != 0 ? 0L : j);
        }

        public static String getStringDefault(PreferenceStore store, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 243));
            }
            // The omitted fallback here is the empty string rather than null.
            return store.getString(str, (i & 2) != 0 ? "" : str2);
        }

        public static boolean getBooleanDefault(PreferenceStore store, String str, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(NativeStringDecoder.decodeString(new byte[]{}, 56));
            }
            // Only bit 2 is tested, so mask 3 also swaps z for false and the other bits have no
            // effect.
            return store.getBoolean(str, (i & 2) != 0 ? false : z);
        }

        public static double getDoubleDefault(PreferenceStore store, String str, double d, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 169));
            }
            return store.getDouble(str, (i & 2) != 0 ? 0.0 : d);
        }
    }
}
