// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.NetworkResult: the result of one request.
package com.kwad.sdk.core.network;

public class NetworkResult {
    public int code;
    public int httpCode;
    public String body;
    public Exception exception;
}
