/*
 * Keeps one application-wide Context, stored by the first init call that gets a non-null argument.
 */
package app.feed.core;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        if (context != null && appContext == null) {
            // Later calls are ignored once a value is stored, and the application context is kept
            // rather than the caller's Context.
            appContext = context.getApplicationContext();
        }
    }

}
