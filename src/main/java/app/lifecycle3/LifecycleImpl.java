/*
 * Forwards application and activity lifecycle events to the shared AdManager3 singleton, so the ad
 * layer is driven by whatever calls this ActivityLifecycle implementation. Each callback fetches
 * the singleton through getInstance() and hands the application, context or activity to the
 * matching AdManager3 method, keeping no state of its own.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.adapter.base.AdManager3;
import ads.callback.ActivityLifecycle;

@ServiceImpl
public class LifecycleImpl implements ActivityLifecycle {
    @Override
    public void registerCallbacks(Application application) {
        AdManager3.getInstance().applicationOnCreate(application);

    }

    /**
     * The application and the context being attached are passed through unchanged to AdManager3.
     */
    @Override
    public void attach(Application application, Context context) {
        AdManager3.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void init(Context content) {
        // The context argument is not handed on, because AdManager3's init takes no arguments.
        AdManager3.getInstance().init();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AdManager3.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdManager3.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdManager3.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AdManager3.getInstance().activityOnDestory(activity);
    }

    @Override
    public void onAppBackground() {
        AdManager3.getInstance();

    }
}
