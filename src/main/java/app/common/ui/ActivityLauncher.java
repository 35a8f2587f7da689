package app.common.ui;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity class with the given intent flags.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void startActivity(Context context, Class<?> activityClass, int flags) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
