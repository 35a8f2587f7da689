/*
 * Runs on mainHandler and hands a successful HttpResponse to the callback held by the ApiCallback.
 */
package app.net.client;

import app.sdk.core.net.http.request.HttpResponse;

public class DeliverRunnable implements Runnable {

    public final ApiCallback outer;
    public final HttpResponse response;

    // 构造方法：保存回调实例和响应对象
    public DeliverRunnable(ApiCallback outer, HttpResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        ApiCallback paramMessage = this.outer;

        // 如果回调不为 null，调用其 onSuccess 方法
        if (paramMessage.callback != null) {
            // Passes the originating ApiRequest together with the parsed response.
            paramMessage.callback.onSuccess(paramMessage.apiRequest, this.response);
        }
    }
}
