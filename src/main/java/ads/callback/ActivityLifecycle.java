/*
 * Declares a contract for an object that is initialized with a context, registers on an
 * application, and receives activity lifecycle and app background notifications.
 */
package ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface ActivityLifecycle {
    void init(Context context);
    void registerCallbacks(Application application);
    void onActivityResumed(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityCreated(Activity activity);
    void attach(Application application, Context baseContext);
    void onAppBackground();
}
