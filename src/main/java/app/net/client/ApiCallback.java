/*
 * Carries the result of an asynchronous call back to the ResponseCallback of the ApiRequest that
 * started it. The paths that end in failure all go through apiRequest.deliverFailure: transport
 * errors, a canceled call, a non-successful status, and any Throwable thrown while handling the
 * response. A successful response has its body read with SafeReader.readSafely and wrapped in an
 * HttpResponse. That HttpResponse is passed to a DeliverRunnable posted on the request's
 * mainHandler, so onSuccess runs on that handler's thread. The finally block of onResponse closes
 * the response body on every path.
 */
package app.net.client;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import net.callback.ResponseCallback;
import app.net.config.Call2;
import app.net.config.Callback2;
import app.sdk.core.net.http.config.RealCall2;
import app.net.config.Response2;
import app.sdk.core.net.http.request.HttpResponse;
import app.util.lang.builders.DebugLogger;
import app.util.text.codec.impl.StringDecoder;

public class ApiCallback implements  Callback2 {
    /**
     * Supplies both deliverFailure for errors and the mainHandler used to post successes.
     */
    public final ApiRequest apiRequest;
    /**
     * May be null; onResponse then skips parsing and posting, but the body is still closed.
     */
    public final ResponseCallback callback;

    public ApiCallback(ApiRequest apiRequest, ResponseCallback callback) {
        this.apiRequest = apiRequest;
        this.callback = callback;
    }

    // 处理请求失败的情况
    @Override
    public void onFailure(Call2 call, IOException e) {
        if (!(e instanceof SocketException)) {
            if (this.apiRequest.retryCount < 0) {
                Objects.requireNonNull(this.apiRequest);
            }
        }

        // 构造错误信息
        String message = DebugLogger.builderOf(StringDecoder.decode(new byte[]{}, 252))
                .append(NativeStringDecoder.decodeString(new byte[]{}, 157))
                .append(e.toString())
                .toString();

        // The code -1 marks an error with no HTTP status, unlike the status codes passed for
        // non-successful responses.
        apiRequest.deliverFailure(callback, -1, message, e);
    }

    // 处理收到响应的情况
    @Override
    public void onResponse(Call2 call, Response2 response) throws IOException {
        final ApiRequest localApiRequest = apiRequest;

        try {
            try {
                // 如果请求已取消
                if (((RealCall2) call).state.canceled) {
                    // Cancellation is checked first, so a canceled call reports failure even when
                    // the server answered successfully.
                    localApiRequest.deliverFailure(callback, -1, NativeStringDecoder.decodeString(new byte[]{}, 217), new IOException(StringDecoder.decode(new byte[]{}, 42)));
                    return;
                }

                // 如果请求未成功，以响应码和消息回调失败
                if (!response.isSuccessful()) {
                    // The server's status code and reason phrase are forwarded with a null
                    // exception, since no exception occurred.
                    localApiRequest.deliverFailure(callback, response.code, response.message, null);
                    return;
                }

                if (callback != null) {
                    // 解析响应体
                    Object parsedObject = null;

                    if ((Object) String.class == JSONObject.class) {
                        // 解析为 JSONObject
                        if (response.body != null) {
                            try {
                                parsedObject = new JSONObject(SafeReader.readSafely(response.body));
                            } catch (Throwable t2) {
                            }
                        }
                    } else if ((Object) String.class == JSONArray.class) {
                        // 解析为 JSONArray
                        if (response.body != null) {
                            try {
                                parsedObject = new JSONArray(SafeReader.readSafely(response.body));
                            } catch (Throwable t3) {
                            }
                        }
                    } else {
                        // 其他情况解析为字符串
                        parsedObject = SafeReader.readSafely(response.body);
                    }

                    // 创建 HttpResponse 实例
                    HttpResponse httpResponse = new HttpResponse<>(apiRequest, parsedObject);

                    // 获取响应头
                    if (response.headers != null) {
                        HashMap<String, String> headers = new HashMap<>();
                        int headerCount = response.headers.size();
                        for (int i = 0; i < headerCount; i++) {
                            String name = response.headers.name(i);
                            String value = response.headers.value(i);
                            headers.put(name, value);
                        }
                    }

                    // 在 mainHandler 上分发结果
                    apiRequest.mainHandler.post(new DeliverRunnable(this, httpResponse));
                }
            } catch (Throwable t3) {
                // 捕获异常并回调失败
                Throwable th = t3;
                // Any Throwable from reading the body or building the result, runtime errors
                // included, becomes a -1 failure, so the callback still hears of it instead of the
                // error escaping the client thread.
                String errorMessage = StringDecoder.decode(new byte[]{}, 16) +
                        StringDecoder.decode(new byte[]{}, 162) +
                        th.toString();
                // Only the failure path is delivered from this thread; success is always posted to
                // mainHandler.
                apiRequest.deliverFailure(callback, -1, errorMessage, th);
            }
        } finally {
            // 确保响应体关闭，忽略关闭时的异常
            try {
                // Closing in finally also covers the early returns above; close errors are
                // swallowed so they cannot replace the outcome already delivered.
                if (response.body != null) {
                    response.body.close();
                }
            } catch (Throwable th2) {
            }
        }
    }
}
