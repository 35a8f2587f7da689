package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.consent.flow2.RouteNavigatorKtKt;

/**
 * Starts the app's own screens from outside callers: the launcher with the widget extras it reads,
 * and a routed page by its path.
 */
public class IntentLauncher {
    private static final IntentLauncher shared = new IntentLauncher();

    public static IntentLauncher getShared() {
        return shared;
    }

    /** Opens the app's launcher with the action, launch and show types it reads from its extras. */
    public void startMainWithExtras(Context context, String actionType, String launchType, String showType) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("actionType", actionType);
        intent.putExtra("launchType", launchType);
        intent.putExtra("showType", showType);
        context.startActivity(intent);
    }

    public void openPage(Activity activity, String path) {
        RouteNavigatorKtKt.openPage(activity, path);
    }
}
