/*
 * Runs one HttpCall and routes its outcome to a ResponseCallback. Any exception thrown by execute
 * becomes an onFailure call with an error response built from the exception's text. A completed
 * call goes to onSuccess only for a 2xx status and to onFailure otherwise.
 */
package app.sdk.network;

import app.tracking.SolarEngineInitializer;
import java.io.IOException;
import java.net.SocketTimeoutException;


public class HttpRequestTask implements Runnable {
    public final HttpCall client;
    public final ResponseCallback callback;

    public HttpRequestTask(HttpCall client, ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    /**
     * 向应用暴露成功模型与错误模型
     */
    @Override
    public void run() {
        HttpResponse response;
        try {
            // 执行时才是耗时操作
            response = client.execute();
        } catch (SocketTimeoutException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportException(e);
            callback.onFailure(
                    client.request,
                    HttpResponse.fromError(e.getMessage()));
            return;
        } catch (IOException e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportException(e);
            // HttpStatusException carries a detail field, which is passed on in place of the
            // exception message.
            if (e instanceof HttpStatusException) {
                HttpStatusException hse = (HttpStatusException) e;
                callback.onFailure(
                        client.request,
                        HttpResponse.fromError(hse.detail));
            } else {
                callback.onFailure(
                        client.request,
                        HttpResponse.fromError(e.getMessage()));
            }
            return;
        } catch (Throwable e) {
            SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().reportThrowable(e);
            callback.onFailure(
                    client.request,
                    HttpResponse.fromError(e.getMessage()));
            return;
        }
        // 2xx 视为成功
        int code = response.code;
        // Example: a 204 goes to onSuccess, while a 304 or a 500 goes to onFailure with the real
        // response.
        if (code >= 200 && code < 300) {
            callback.onSuccess(client.request, response);
        } else {
            callback.onFailure(client.request, response);
        }
    }
}
