/*
 * Implements a PropertyStore over two private SharedPreferences files: one with a fixed decoded
 * name and one named by the caller. getPrefs sends one decoded key to the caller-named file and
 * every other key to the default file. Each read, write and removal picks its file through
 * getPrefs. String arrays are saved as one joined string and split back on read, and removals are
 * also passed to the parent store.
 */
package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;
import app.support.text.codec.core.StringDecoder;

public class PrefsStore extends PropertyStore {

    public final SharedPreferences customPrefs;
    public final SharedPreferences defaultPrefs;


    /**
     * A null context is rejected immediately. sp2 names the second preferences file.
     */
    public PrefsStore(Context context, String sp2) {
        if (context == null) {
            throw new IllegalArgumentException(NativeStringDecoder.decode(new byte[]{}, 17));
        }
        this.defaultPrefs = context
                .getSharedPreferences(NativeStringDecoder.decode(new byte[]{}, 212), Context.MODE_PRIVATE);
        this.customPrefs = context
                .getSharedPreferences(sp2, Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String key, String value) {
        // Null or empty values are silently skipped, so putString can never clear an entry;
        // remove5 does that.
        if (!TextUtils.isEmpty(value)) {
            SharedPreferences sp = getPrefs(key);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }


    @Override
    public void putStringArray(String key, String[] array) {
        // A null array is ignored, and an array whose join is empty, such as a zero-length array,
        // is not written either.
        if (array != null) {
            String imeiVs = TextUtils.join(StringDecoder.decode(new byte[]{}, 172), array);
            if (!TextUtils.isEmpty(imeiVs)) {
                SharedPreferences sp = getPrefs(key);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, imeiVs);
                editor.apply();
            }
        }
    }

    @Override
    public String getString5(String key) {
        SharedPreferences sp = getPrefs(key);
        return sp.getString(key,null);
    }


    @Override
    public String[] getStringArray(String key) {
        SharedPreferences sp = getPrefs(key);
        String imeiVs = sp.getString(key, null);
        // A missing or empty entry yields null rather than an empty array.
        if (TextUtils.isEmpty(imeiVs)) {
            return null;
        }
        // String.split treats the decoded argument as a regular expression.
        return imeiVs.split(NativeStringDecoder.decode(new byte[]{}, 255));
    }

    @Override
    public void remove5(String key) {
        SharedPreferences sp = getPrefs(key);
        // The local entry is removed only if present, but the parent is asked to remove the key
        // regardless.
        if (sp != null && sp.contains(key)) {
            sp = getPrefs(key);
            sp.edit().remove(key).apply();
        }
        if (parent != null) {
            parent.remove5(key);
        }
    }

    /**
     * Only an exact match of the decoded key selects the custom file. A null key goes to the
     * default file, since equals(null) is false.
     */
    public final SharedPreferences getPrefs(String key) {
        if (StringDecoder.decode(new byte[]{}, 148).equals(key)) {
            return customPrefs;
        }
        return defaultPrefs;
    }
}
