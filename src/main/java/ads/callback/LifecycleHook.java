/*
 * Declares the same methods as ActivityLifecycle: context init, registration on an application,
 * activity lifecycle notifications, attach with a base context and a background signal.
 */
package ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LifecycleHook {
    void init(Context context);
    void registerCallbacks(Application application);
    void onActivityResumed(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityCreated(Activity activity);
    void attach(Application application, Context baseContext);
    void onAppBackground();
}
