/*
 * Registers a NetworkChangeListener with the system ConnectivityManager, using the context held by
 * the SolarEngineInitializer singleton, and returns quietly when the context or the service is
 * missing.
 */
package app.tracking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import sdk.referrer.CheckUtil;

public class NetworkCallbackRegistrar implements Runnable {
    /**
     * The checker argument is ignored.
     */
    public NetworkCallbackRegistrar(AttributionChecker attributionChecker) {
    }

    @Override
    public void run() {
        // Any exception is swallowed, including the SecurityException that registration throws
        // without network-state permission, so a failure here stays inside this background task.
        try {
            Context context = SolarEngineInitializer.InstanceHolder.INSTANCE.getContext();
            if (!CheckUtil.isNotNull(context)) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // An empty builder adds no extra filters to the request.
            NetworkRequest request = new NetworkRequest.Builder().build();
            NetworkChangeListener networkChangeListener = new NetworkChangeListener();
            if (!CheckUtil.isNotNull(connectivityManager)) {
                return;
            }
            if (!CheckUtil.isNotNull(request)) {
                return;
            }
            connectivityManager.registerNetworkCallback(request, networkChangeListener);
        } catch (Exception e) {
        }
    }
}
