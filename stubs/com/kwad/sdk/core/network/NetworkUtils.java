// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.NetworkUtils: the SDK's common connection
// settings (no redirects followed across hosts by the SDK, default timeouts).
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static void configureConnection(HttpURLConnection conn) {
        if (conn.getConnectTimeout() == 0) {
            conn.setConnectTimeout(10000);
        }
        if (conn.getReadTimeout() == 0) {
            conn.setReadTimeout(10000);
        }
    }
}
