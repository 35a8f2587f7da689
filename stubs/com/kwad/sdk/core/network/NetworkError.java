// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.NetworkError: its request error codes.
package com.kwad.sdk.core.network;

public enum NetworkError {
    REQUEST_FAILED(-1, "request failed"),
    TIMEOUT(-2, "request timeout");

    public final int errorCode;
    public final String msg;

    NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
