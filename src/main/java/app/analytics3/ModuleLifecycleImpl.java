/*
 * Passes each application and activity lifecycle callback it receives to the AnalyticsManager
 * singleton as a single call, and keeps no state of its own. registerCallbacks, onActivityStopped
 * and onAppBackground do nothing.
 */
package app.analytics3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.callback.LifecycleHook;
import analytics.dispatch.AnalyticsManager;

@ServiceImpl
public class ModuleLifecycleImpl implements LifecycleHook {


    @Override
    public void init(Context context) {
        AnalyticsManager.getInstance().init(context);
    }

    @Override
    public void attach(Application application, Context context) {
        // Passes the application and the base context on unchanged, in that order.
        AnalyticsManager.getInstance().applicationAttachBaseContext(application,context);
    }

    public void onApplicationCreate(Application application) {
        AnalyticsManager.getInstance().applicationOnCreate(application);
    }

    /**
     * Only fetches the AnalyticsManager instance and discards it; no init or lifecycle method is
     * called.
     */
    public void prepare() {
        AnalyticsManager.getInstance();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        AnalyticsManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void registerCallbacks(Application application) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onAppBackground() {
    }
}
