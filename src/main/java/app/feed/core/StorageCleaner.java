/*
 * Removes shared-preference files whose lower-cased names contain a fixed marker, and hands out
 * two named PrefsCache instances. clearOldPrefs finds the prefs directory and passes each matching
 * regular file to deletePrefFile. deletePrefFile turns the file name into a prefs name and deletes
 * that prefs file. Every step catches Throwable, so failures stop quietly.
 */
package app.feed.core;

import android.content.Context;
import android.os.Build;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import app.bitmap.util.FileUtils;
import app.bitmap.util.PrefsCache;
import app.common.text.StringDecoder;

public class StorageCleaner {

    public static void clearOldPrefs() {
        try {
            // Reads the field directly, so AppContextHolder.init must already have run. A null
            // context throws, and the outer catch ends the whole cleanup.
            Context context = AppContextHolder.appContext;
            File sharedPrefsDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharedPrefsDir = new File(context.getDataDir(), NativeStringDecoder.decodeString(new byte[]{}, 150));
            } else {
                File dbFile = context.getDatabasePath(NativeStringDecoder.decodeString(new byte[]{}, 36));
                // Before API 24 the data directory is reached as the grandparent of a database
                // file's path.
                sharedPrefsDir = new File(dbFile.getParentFile().getParentFile(), NativeStringDecoder.decodeString(new byte[]{}, 250));
            }
            // If the directory is missing, listFiles returns null, the loop throws, and the outer
            // catch ends the run with nothing deleted.
            File[] files = sharedPrefsDir.listFiles();
            for (File file : files) {
                // The per-file try keeps one failing file from stopping the rest.
                try {
                    String fileName = file.getName();
                    if (fileName.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[]{}, 85))) {
                        if (file.exists() && file.isFile()) {
                            deletePrefFile(context, file);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public static void deletePrefFile(Context context, File file) {
        if (context == null) return;
        try {
            // Removes every occurrence of a fixed substring from the file name to get the prefs
            // name.
            String prefsName = file.getName().replace(StringDecoder.decode(new byte[]{}, 240), "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the framework deletes the prefs stored under that name.
                context.deleteSharedPreferences(prefsName);
            } else {
                // Older versions have no delete call, so the prefs are emptied through the editor
                // and the file is then removed with FileUtils.
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().apply();
                FileUtils.deleteRecursively(file);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Each call asks PrefsCache.getInstance for a fixed name in private mode; whether the same
     * object comes back is up to PrefsCache.
     */
    public static PrefsCache getSharedPrefs() {
        return PrefsCache.getInstance(NativeStringDecoder.decodeString(new byte[]{}, 102), Context.MODE_PRIVATE);
    }

    public static PrefsCache getLuckPrefs() {
        return PrefsCache.getInstance(StringDecoder.decode(new byte[]{}, 131), Context.MODE_PRIVATE);
    }

}
