// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.ConnectionWrapper: the SDK's hook on a
// new connection (its network monitor); here the connection is used as it is.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class ConnectionWrapper {
    private ConnectionWrapper() {
    }

    public static HttpURLConnection wrapHttpURLConnection(HttpURLConnection conn) {
        return conn;
    }
}
