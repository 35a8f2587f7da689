/*
 * Wraps the shared HttpClientManager with helper methods for GET and POST requests that carry
 * query parameters, forms, JSON or text. The synchronous JSON, text and byte posts build an OkHttp
 * RequestBody and go through doRequest, which logs the call and then posts through the manager.
 * The async variants either hand the call straight to the manager, or run the synchronous method
 * on the ExecutorManager pool and deliver the result on the main thread. The RequestConfig
 * supplies the headers that buildHeaders returns.
 */
package app.http;

import android.text.TextUtils;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import app.asset.loader.MainThread2;
import app.task2.ExecutorManager;

import org.json.JSONObject;

import util.format.StringBuilderHelper;
import util.strings.StringDecoder;

public class HttpClient {

    private OkHttpClient client;
    private RequestConfig config;

    /**
     * Keeps the given config by reference, so later changes to it are seen by buildHeaders.
     */
    public HttpClient(RequestConfig config) {
        this.config = config;
        initClient();
    }

    public HttpClient() {
        this.config = new RequestConfig();
        initClient();
    }

    /**
     * 拼接url参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null map returns the url unchanged, and so does an empty map, because the loop body
        // never runs.
        if (params == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first decoded separator is used only when the url does not already contain it;
            // if it does, first stays true and every entry, including the first, falls through to
            // the joining separator below.
            if (first) {
                String separator = NativeStringDecoder.decodeString(new byte[]{}, 32);
                if (!url.contains(separator)) {
                    builder.append(separator);
                    builder.append(entry.getKey());
                    builder.append(StringDecoder.decode(new byte[]{}, 176));
                    builder.append(entry.getValue());
                    first = false;
                    continue;
                }
            }
            // Each remaining entry is joined with its own decoded separators, and keys and values
            // are appended as given, with no escaping.
            builder.append(StringDecoder.decode(new byte[]{}, 126));
            builder.append(entry.getKey());
            builder.append(StringDecoder.decode(new byte[]{}, 75));
            builder.append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Only obtains the HttpClientManager instance; nothing is stored in this object.
     */
    private void initClient() {
        HttpClientManager.getInstance();
    }

    public Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        // Copies every config header, then adds one fixed decoded header; Headers.Builder.add
        // appends rather than replaces, so a config header with the same name is sent alongside
        // it.
        for (String key : config.getHeaders().keySet()) {
            builder.add(key, config.getHeaders().get(key));
        }
        builder.add(StringDecoder.decode(new byte[]{}, 77), NativeStringDecoder.decodeString(new byte[]{}, 174));
        return builder.build();
    }

    /**
     * Shared path for postJsonString, postText and postBytes: it logs the url and the body's
     * toString under a decoded tag, then posts synchronously through the manager and returns its
     * response.
     */
    private HttpResponse doRequest(String url, RequestBody body) {
        StringBuilder debug = new StringBuilder();
        StringBuilderHelper.appendDecoded(new byte[]{}, 255, debug, url);
        debug.append(StringDecoder.decode(new byte[]{}, 141)).append(body.toString());
        Log.i(NativeStringDecoder.decodeString(new byte[]{}, 226), debug.toString());
        return HttpClientManager.getInstance().post(url, body);
    }

    public interface ResponseCallback {
        void onRequestFinish(HttpResponse response);
    }


    /**
     * Uses the manager's own async post; the wrapper only skips a null callback, and the empty
     * last argument is passed on as is.
     */
    public void postRawAsync(String url, String data, final ResponseCallback callback) {
        HttpClientManager.getInstance().postStringAsync(url, data, new ResponseCallback() {
            @Override
            public void onRequestFinish(HttpResponse response) {
                if (callback != null) {
                    callback.onRequestFinish(response);
                }
            }
        }, "");
    }

    /**
     * 异步 get 请求
     */
    public void getWithParamsAsync(String url, Map<String, String> params, final ResponseCallback callback) {
        // Parameters are merged into the url first, so getAsync receives a finished url; a null
        // map leaves the url unchanged.
        url = appendParams(url, params);
        getAsync(url, callback);

    }

    /**
     * 异步 get 请求
     */
    public void getAsync(final String url, final ResponseCallback callback) {
        // Passes null as the second argument and wraps the callback so that a null callback is
        // skipped.
        HttpClientManager.getInstance().getAsync(url, null, new ResponseCallback() {
            @Override
            public void onRequestFinish(HttpResponse response) {
                if (callback != null) {
                    callback.onRequestFinish(response);
                }
            }
        }, "");
    }

    /**
     * Synchronous GET with no extra headers; requestSafely turns any exception into a default
     * response.
     */
    public HttpResponse get3(String url) {
        return requestSafely(url, null);
    }

    /**
     * 异步 post json 请求
     *
     * @param params json格式
     */
    public void postJsonAsync(final String url, final Map<String, String> params, final ResponseCallback callback) {
        // Runs postJson on an executor thread, then posts the result to the main thread through
        // MainThread2; the null check happens there, so the request is still sent when callback is
        // null.
        ExecutorManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postJson(url, params);
                MainThread2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRequestFinish(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 异步 post text 请求
     */
    public void postTextAsync(final String url, final String text, final ResponseCallback callback) {
        // Same thread hand-off as postJsonAsync, wrapping postText.
        ExecutorManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postText(url, text);
                MainThread2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRequestFinish(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 异步 post form 请求
     */
    public void postFormAsync(final String url, final Map<String, String> form, final ResponseCallback callback) {
        // Same thread hand-off, wrapping postForm, so empty keys or values are dropped before
        // sending.
        ExecutorManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postForm(url, form);
                MainThread2.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onRequestFinish(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * 发起安全请求，不管成功与否，必然返回 responseCode 与 responseMessage
     */
    public HttpResponse requestSafely(String url, Map<String, String> headers) {
        // Any exception from the manager yields a fresh HttpResponse, which carries code 500 and
        // an empty message by default.
        HttpResponse result = null;
        try {
            result = HttpClientManager.getInstance().getWithParams(url, headers);
        } catch (Exception e) {
            HttpResponse error = new HttpResponse();
            return error;
        }
        return result;
    }

    public HttpResponse postForm(String url, Map<String, String> form) {
        // A null form is treated as empty, which gives an empty form body.
        if (form == null) {
            form = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // TextUtils.isEmpty is true for null and for zero length, so such pairs are skipped;
            // for example, {a=1, b=""} posts only a=1.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            builder.add(key, value);
        }
        // Goes straight to the manager and skips doRequest, so form posts are not logged.
        return HttpClientManager.getInstance().post(url, builder.build());
    }

    public HttpResponse postJson(String url, Map<String, String> params) {
        // Builds the JSON from the map and sends it through postText, so it carries postText's
        // media type rather than postJsonString's.
        JSONObject json = new JSONObject(params);
        return postText(url, json.toString());
    }

    public HttpResponse postJsonString(String url, String json) {
        // Uses its own decoded media type, and the string is sent as given without any parsing.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 59)), json);
        return doRequest(url, body);
    }

    public HttpResponse postText(String url, String text) {
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 55)), text);
        return doRequest(url, body);
    }


    public HttpResponse postBytes(String url, String data) {
        // String.getBytes() uses the platform default charset; otherwise the body matches
        // postText, including the media type.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 55)), data.getBytes());
        return doRequest(url, body);
    }

    public RequestConfig getConfig() {
        return config;
    }

}
