/*
 * A singleton facade that keeps no state. isReady and getCurrentActivity ask
 * app.activity.tracker.ActivityTracker on each call, so they reflect that tracker at the moment of
 * the call.
 */
package app.core.feature.device.lifecycle;

import android.app.Activity;

/**
 * 当前前台的 Activity 与是否就绪（有已创建的 Activity），取自应用启动时注册的 app.activity.tracker.ActivityTracker
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return !app.activity.tracker.ActivityTracker.getInstance().getActivities().isEmpty();
    }

    public Activity getCurrentActivity() {
        return app.activity.tracker.ActivityTracker.getInstance().getCurrentActivity();
    }
}
