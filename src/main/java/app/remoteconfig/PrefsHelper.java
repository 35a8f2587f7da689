/*
 * Shared utilities for the config code: one cached SharedPreferences instance, string save and
 * load helpers, and reading an HTTP body into a String.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.text.codec.strings.StringDecoder;

public class PrefsHelper {

    public static String logTag = StringDecoder.decodeString(new byte[]{}, 95);

    public static SharedPreferences prefs;

    /**
     * Reads in 1024-byte chunks until end of stream, closes the stream and decodes the bytes with
     * the platform default charset.
     */
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read = is.read(buffer);
        while (read != -1) {
            bo.write(buffer, 0, read);
            read = is.read(buffer);
        }
        is.close();
        String ret = bo.toString();
        bo.close();
        return ret;
    }


    /**
     * Null or empty keys and values are silently ignored, so an empty string is never stored;
     * commit() blocks until written.
     */
    public static void saveString(Context context, String key, String value) {
        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) {
            PrefsHelper.getPrefs(context).edit().putString(key, value).commit();
        }
    }

    /**
     * Cached after the first call; mode 0 is private to the app.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (PrefsHelper.prefs == null) {
            PrefsHelper.prefs =  context.getSharedPreferences(StringDecoder.decodeString(new byte[]{}, 146),0);
        }
        return PrefsHelper.prefs;
    }

    /**
     * Returns an empty string for an absent key, and null only when the key itself is null or
     * empty.
     */
    public static String loadString(Context context, String key) {
        if (key != null && !key.isEmpty()) {
            return PrefsHelper.getPrefs(context).getString(key, "");
        }
        return null;
    }

}
