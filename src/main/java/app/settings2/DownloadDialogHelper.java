package app.settings2;

import android.app.Activity;

/** The update dialog's delayed start (CallbackRunnable): shows it now, if the activity is still there. */
public class DownloadDialogHelper {

    public static void handleResult(DialogHelper helper, Activity activity, ConnectionSettings settings, boolean showNow) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new DialogRunnable(helper, !showNow, activity, settings).run();
    }
}
