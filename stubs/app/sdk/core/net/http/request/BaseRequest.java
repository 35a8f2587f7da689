// Stand-in for the content SDK's HTTP request base: url, headers, form params, and failure
// delivery on the main thread.
package app.sdk.core.net.http.request;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import net.callback.ResponseCallback;

public class BaseRequest<R extends BaseRequest<R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int retryCount;

    @SuppressWarnings("unchecked")
    public R addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
        return (R) this;
    }

    public R setHeader(String name, String value) {
        return addHeader(name, value);
    }

    @SuppressWarnings("unchecked")
    public R addParam(String name, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(name, value);
        return (R) this;
    }

    public void deliverFailure(final ResponseCallback callback, final int code, final String message, final Throwable error) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(BaseRequest.this, code, message, error);
            }
        });
    }
}
