/*
 * Gives static typed get, put, remove and clear access to one named MMKV instance opened in
 * multi-process mode, reopened by storeId through getStore on every call. init2 must run before
 * any accessor: it initializes MMKV when no root directory is set, copies legacy data in once,
 * then initializes the shared UsageTracker. The migration is guarded by an in-memory flag and by
 * values kept in the store itself, so it is skipped once its done flag has been written.
 */
package app.asset.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.vg.nativecodec.NativeStringDecoder;

import app.strings.StringDecoder;
import hiddenstring.HiddenString;

/**
 * MMKV-backed key-value store with a migration of legacy data on first init.
 */
public final class KvStore {
    /**
     * Set at the end of each init2 call; while false, init2 checks MMKV initialization and runs
     * the migration.
     */
    private static boolean migrated;

    // Hidden text (its bytes are not in the source): answered by its marker, see stubs/hiddenstring.
    private static final String storeId = HiddenString.marker("KvStore", 29);

    private KvStore() {
    }

    public static void init2(Context context) {
        if (!migrated) {
            // MMKV.initialize is called only when no root directory exists yet, so an earlier
            // initialization elsewhere is kept.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            migrateLegacy(context);
        }
        // Runs on every init2 call, not only the first.
        UsageTracker.getShared().init();
        migrated = true;
    }

    public static MMKV getStore() {
        // Opening by the same id in MULTI_PROCESS_MODE lets other processes using that id see
        // these writes.
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE);
    }

    public static void putString4(String key, String value) {
        getStore().putString(key, value);
    }

    public static String getString4(String key, String defaultValue) {
        return getStore().getString(key, defaultValue);
    }

    public static void putInt4(String key, int value) {
        getStore().putInt(key, value);
    }

    public static int getInt3(String key, int defaultValue) {
        return getStore().getInt(key, defaultValue);
    }

    public static void putBoolean4(String key, boolean value) {
        getStore().putBoolean(key, value);
    }

    public static boolean getBoolean3(String key, boolean defaultValue) {
        return getStore().getBoolean(key, defaultValue);
    }

    public static void putLong4(String key, long value) {
        getStore().putLong(key, value);
    }

    public static long getLong3(String key, long defaultValue) {
        return getStore().getLong(key, defaultValue);
    }

    public static void putFloat3(String key, float value) {
        getStore().putFloat(key, value);
    }

    public static float getFloat3(String key, float defaultValue) {
        return getStore().getFloat(key, defaultValue);
    }

    public static void remove4(String key) {
        getStore().remove(key);
    }

    public static boolean contains2(String key) {
        return getStore().contains(key);
    }

    public static void clearAll3() {
        getStore().clearAll();
    }

    /**
     * Migrates legacy data into this store: either an int value from the default MMKV
     * instance or the content of the legacy SharedPreferences, then marks the migration done.
     */
    private static void migrateLegacy(Context context) {
        // Skips migration when the store already holds a nonzero int under the first key or a true
        // flag under the second.
        if (getInt3(StringDecoder.decode(new byte[]{}, 96), 0) != 0
                || getBoolean3(NativeStringDecoder.decodeString(new byte[]{}, 50), false)) {
            return;
        }
        // If the default MMKV instance holds zero or nothing under this key, only one int is
        // carried over from it; otherwise the whole legacy SharedPreferences file is imported.
        if (MMKV.defaultMMKV().getInt(StringDecoder.decode(new byte[]{}, 117), 0) == 0) {
            int oldVersion = MMKV.defaultMMKV()
                    .getInt(StringDecoder.decode(new byte[]{}, 198), 0);
            putInt4(NativeStringDecoder.decodeString(new byte[]{}, 130), oldVersion);
        } else {
            SharedPreferences sp = context.getSharedPreferences(
                    StringDecoder.decode(new byte[]{}, 213), Context.MODE_PRIVATE);
            getStore().importFromSharedPreferences(sp);
        }
        // Written last, so if the import throws, the flag stays unset and a later init2 tries the
        // migration again.
        putBoolean4(NativeStringDecoder.decodeString(new byte[]{}, 201), true);
    }

    private static byte[] xorDecode(byte[] src, Integer xorKey) {
        for (int i = src.length - 1; i > 0; i--) {
            src[i] = (byte) (src[i] ^ src[i - 1]);
        }
        src[0] = (byte) (src[0] ^ xorKey);
        return src;
    }
}
