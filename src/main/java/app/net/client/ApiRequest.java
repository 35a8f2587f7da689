/*
 * Turns the url, headers and params inherited from BaseRequest into a Request2 and sends it
 * asynchronously through the NetworkClient. Headers are copied one for one, and non-empty params
 * are encoded into a FormBody2 that is attached with builder.post. Before the call is enqueued, a
 * runnable that stamps the callback's startTime is posted to mainHandler. The result then comes
 * back through an ApiCallback bound to this request. Client and handler come from the
 * HttpClientHolder singleton, so every instance shares them.
 */
package app.net.client;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Objects;

import net.callback.ResponseCallback;
import app.network.client2.HttpClientHolder;
import app.net.config.Call2;
import app.net.config.FormBody2;
import app.net.config.Headers2;
import app.sdk.core.net.http.config.HttpUrl2;
import app.net.config.Logger2;
import app.net.config.NetworkClient;
import app.sdk.core.net.http.config.RealCall2;
import app.net.config.Request2;
import app.sdk.core.net.http.request.BaseRequest;
import app.util.text.codec.impl.StringDecoder;

/**
 * HTTP 请求实现类
 */
public class ApiRequest extends BaseRequest<ApiRequest> {
    // 客户端和主线程处理器由 HttpClientHolder 提供
    public NetworkClient client;
    /**
     * Used here to stamp startTime and by ApiCallback to deliver successes, so both run on this
     * handler's thread.
     */
    public Handler mainHandler;

    public ApiRequest() {
        Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 68));
        this.client = HttpClientHolder.getInstance().client;
        mainHandler = HttpClientHolder.getInstance().mainHandler;
    }

    /**
     * 执行 HTTP 请求
     * @param callback 响应回调
     */
    public void execute(ResponseCallback callback) {
        Request2.RequestBuilder builder = new Request2.RequestBuilder();
        builder.url(this.url);

        // 设置请求头：仅在头信息不为空时设置
        Headers2 requestHeaders = null;
        // A null or empty map leaves the builder's headers as they are.
        if (headers != null && !headers.isEmpty()) {
            Headers2.Builder headersBuilder = new Headers2.Builder();
            for (String name : headers.keySet()) {
                headersBuilder.add(name, headers.get(name));
            }
            requestHeaders = new Headers2(headersBuilder);
        }
        if (requestHeaders != null) {
            builder.headers(requestHeaders);
        }

        // 设置表单体：仅在参数不为空时设置，键和值分别编码
        FormBody2 formBody = null;
        if (params != null && !params.isEmpty()) {
            try {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                for (String name : params.keySet()) {
                    // Empty names are skipped and null values become "", so {"a": null, "": "x"}
                    // yields the single pair a="".
                    if (!TextUtils.isEmpty(name)) {
                        String value = params.get(name);
                        if (value == null) {
                            value = "";
                        }
                        // Names and values are each run through HttpUrl2.canonicalize with their
                        // own character set; both are added in the same iteration, so the two
                        // lists stay index-aligned.
                        names.add(HttpUrl2.canonicalize(name,
                                StringDecoder.decode(new byte[]{}, 106), false, false, true, true,
                                null));
                        values.add(HttpUrl2.canonicalize(value,
                                StringDecoder.decode(new byte[]{}, 18), false, false, true,
                                true, null));
                    }
                }
                formBody = new FormBody2(names, values);
            } catch (Throwable e) {
                // 编码失败时不设置表单体
            }
        }
        if (formBody != null) {
            builder.post(formBody);
        }

        final Request2 request = builder.build();

        // 在主线程中记录请求开始时间
        final ResponseCallback finalCallback = callback;
        // The stamp runs later on the handler's thread, not at this line, so it marks when the
        // main thread gets to it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull(finalCallback);
                // elapsedRealtime is monotonic and unaffected by wall-clock changes, so it suits
                // measuring durations.
                finalCallback.startTime = SystemClock.elapsedRealtime();
            }
        });

        // 创建调用对象并提交到 HTTP 客户端
        final Call2 call = client.newCall(request);

        // Binds this request to the callback so ApiCallback can reach mainHandler and
        // deliverFailure.
        ApiCallback apiCallback = new ApiCallback(this, callback);

        // 异步执行请求
        ((RealCall2) call).enqueue(apiCallback);
    }
}
