package app.log.upload;

import android.content.Context;
import android.content.SharedPreferences;

// The engine's preferences (PrefsHolder, set when the dispatcher starts) for helpers given a context.
public final class SharedPrefs {
    public static final SharedPrefs instance = new SharedPrefs();

    public SharedPreferences get(Context context) {
        return PrefsHolder.prefs;
    }
}
