/*
 * Classifies the active network by transport, returning NONE when there is no connectivity
 * service, active network or capabilities.
 */
package sdk.core.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The device's network, as last seen by {@link NetworkChangeReceiver}.
 */
public enum NetworkStatus {
    NONE, WIFI, MOBILE, OTHER;

    /**
     * Shared last-seen value; detect reads the system but does not write it.
     */
    public static volatile NetworkStatus current = NONE;

    public static NetworkStatus detect(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NONE;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return NONE;
        }
        // Wifi is checked before cellular, so a network reporting both counts as WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return MOBILE;
        }
        return OTHER;
    }
}
