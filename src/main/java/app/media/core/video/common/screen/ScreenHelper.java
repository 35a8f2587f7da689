/*
 * Switches a page's activity between landscape without the status bar and portrait with it.
 * setFullScreen records the wanted state at once, finds the activity behind the context, and posts
 * the window change to the main thread, so it may be called from any thread.
 */
package app.media.core.video.common.screen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

/**
 * Full-screen state of a video page: turns the page's activity to landscape without the status bar,
 * and back.
 */
public class ScreenHelper {
    public final Context context;
    public boolean fullScreen = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public ScreenHelper(Context context) {
        this.context = context;
    }

    public void setFullScreen(final boolean full) {
        // The flag changes even when no activity is found and nothing on screen changes.
        fullScreen = full;
        final Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Leaving full screen forces portrait, not the orientation the activity had
                // before.
                activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (full) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Unwraps context wrappers down the chain. A theme wrapper around an activity yields the
        // activity, while an application context ends in a base that is not a wrapper, and the
        // method returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
