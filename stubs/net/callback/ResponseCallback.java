// Stand-in for the content SDK's HTTP callback: success or failure of one request; startTime is
// set when the request is sent.
package net.callback;

import app.sdk.core.net.http.request.BaseRequest;
import app.sdk.core.net.http.request.HttpResponse;

public abstract class ResponseCallback<T> {
    public long startTime;

    public abstract void onFailure(BaseRequest request, int code, String message, Throwable error);

    public abstract void onSuccess(BaseRequest request, HttpResponse<T> response);
}
