// Stand-in for a service contract of the ad mediation SDK, looked up by type in
// app.messaging.registry.ServiceRegistry; the module calls that ad.sdk.core.SdkBootstrap makes on it.
package app.sdk.core.messaging.registry.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public interface AdEngine {
    void init(Context context);
    void registerCallbacks(Application application);
    void attach(Application application, Context baseContext);
    void onAppBackground();
    void onActivityCreated(Activity activity);
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
}
