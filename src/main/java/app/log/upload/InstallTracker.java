package app.log.upload;

import android.content.Context;

// Marks, off the main thread, that the engine has run on this install (FlagWriter).
public final class InstallTracker {
    public static final InstallTracker instance = new InstallTracker();

    public Thread forContext(Context context) {
        return new Thread(new FlagWriter(context));
    }
}
