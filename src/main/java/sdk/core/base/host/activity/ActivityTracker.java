/*
 * Keeps a weak reference to the most recently created or resumed activity, fed by lifecycle
 * callbacks once register attaches the tracker to an Application. All three getters return that
 * reference, which is null before any activity is created, after the tracked one is destroyed, or
 * once the garbage collector clears it.
 */
package sdk.core.base.host.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Tracks the resumed activity of the app once registered with the application. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> current = new WeakReference<>(null);
    private Application registered;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        // Registering the same application again is skipped so callbacks are not doubled; a
        // different application is registered as well.
        if (registered != application) {
            registered = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getActivity() {
        return current.get();
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    public Activity getTopActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying an older
        // activity leaves the current one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
