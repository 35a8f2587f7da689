// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.NetworkError: its request error codes.
package com.kwad.sdk.core.network;

public enum NetworkError {
    REQUEST_FAILED(-1, "request failed"),
    TIMEOUT(-2, "request timeout"),
    PARAM_ERROR(-3, "invalid posId"),
    NETWORK_ERROR(40001, "network error"),
    PARSE_ERROR(40002, "data parse error"),
    DATA_EMPTY(40003, "no ad"),
    CACHE_FAILED(40004, "video cache failed");

    public final int errorCode;
    public final String msg;

    NetworkError(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}
