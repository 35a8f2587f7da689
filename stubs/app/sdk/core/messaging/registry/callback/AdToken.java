// Stand-in for a service contract of the ad mediation SDK, looked up by type in
// app.messaging.registry.ServiceRegistry; the module calls that ad.sdk.core.SdkBootstrap makes on it.
package app.sdk.core.messaging.registry.callback;

import android.app.Activity;
import android.content.Context;

public interface AdToken {
    void init(Context context);
    void onAppBackground();
    void onActivityCreated(Activity activity);
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
}
