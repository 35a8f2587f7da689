/*
 * The contract for receiving the request and its response after a success or a failure.
 */
package app.sdk.network;

/**
 * 响应回调
 */
public interface ResponseCallback {

    void onSuccess(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, HttpResponse response);
}
