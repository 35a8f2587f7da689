// Stand-in for a service contract of the ad mediation SDK, looked up by type in
// app.messaging.registry.ServiceRegistry; the module calls that ad.sdk.core.SdkBootstrap makes on it.
package app.sdk.core.messaging.registry.callback;

import android.app.Application;
import android.content.Context;

import ad.sdk.core.platform.modules.callback.AdReporter;

public interface ChannelHandler {
    void setOnFinishListener(AdReporter listener);
    void init(Context context);
    void registerCallbacks(Application application);
}
