/*
 * A Runnable that, when run, sets one fixed boolean key to true in the shared preferences returned
 * by SharedPrefs.instance.
 */
package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;

import com.vg.nativecodec.NativeStringDecoder;

public final class FlagWriter implements Runnable {
    public final Context context;

    public FlagWriter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SharedPreferences prefs = SharedPrefs.instance.get(this.context);
        SharedPreferences.Editor editor = prefs.edit();
        // apply() updates the in-memory preferences at once and writes to disk asynchronously,
        // without reporting failure.
        editor.putBoolean(NativeStringDecoder.decode(new byte[]{}, 159), true).apply();
    }
}
