// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.e (obfuscated name of the request errors):
// awK is the empty-response error.
package com.kwad.sdk.core.network;

public final class e {
    public static final NetworkError awK = NetworkError.DATA_EMPTY;

    private e() {
    }
}
