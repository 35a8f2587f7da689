/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and offers synchronous and
 * asynchronous GET and POST calls. Synchronous methods run the request on the calling thread and
 * copy the status code, the status message (through setUrl) and the body, either as a string or as
 * bytes, into a fresh HttpResponse that is returned even when the call throws. Asynchronous
 * methods enqueue the request and fill the HttpResponse inside OkHttp callbacks; failures are
 * reported with unsetCode and the exception message. Tags attached to async requests let cancel
 * find and stop them. The convenience methods only wrap content in a RequestBody and delegate to
 * post, postRaw or enqueuePost.
 */
package app.http;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.asset.loader.LogHelper;
import app.util.format.builder.StringAppender;
import app.util.text.codec.impl.StringDecoder;

public class HttpClientManager {
    /**
     * Created once by getInstance under lock; every caller then shares the same client and config.
     */
    private static HttpClientManager instance = null;
    private static ReentrantLock lock = new ReentrantLock();
    /**
     * Log tag for every message here; getTag exposes it to the anonymous callbacks.
     */
    private static String TAG = "HttpClientManager";
    // Code handed to callbacks when a request fails
    public static int unsetCode = -1;
    /**
     * Single client for all requests; its dispatcher is also what cancel scans for tagged calls.
     */
    private OkHttpClient client;
    /**
     * Read only while the constructor builds the client; later changes to it have no effect on
     * timeouts.
     */
    private RequestConfig config;

    /**
     * Private so that instances come only from getInstance. Timeouts are config values in seconds,
     * and Proxy.NO_PROXY makes every connection go direct, ignoring any system proxy.
     */
    private HttpClientManager() {
        try {
            this.config = new RequestConfig();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            this.client = builder.connectTimeout(this.config.timeout, TimeUnit.SECONDS).readTimeout(this.config.connectTimeout, TimeUnit.SECONDS).writeTimeout(this.config.readTimeout, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).build();
        } catch (Exception ignored) {
        }
    }

    // Appends the given parameters to the URL
    private String buildUrl(String url, Map<String, String> map) {
        // A null map leaves the URL untouched; get and getString rely on this.
        if (map == null) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Stays true until the first parameter has been written with the leading separator.
        boolean first = true;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Only the first entry, and only when the URL lacks the decoded marker, gets the
            // leading pair of separators. Every other entry uses the second pair. With two entries
            // and no marker the result is url + sep60 + k1 + sep185 + v1 + sep71 + k2 + sep40 +
            // v2. Keys and values are appended as given, without encoding, in the map's iteration
            // order.
            if (first && !url.contains(NativeStringDecoder.decodeString(new byte[0], 213))) {
                sb.append(NativeStringDecoder.decodeString(new byte[0], 60));
                sb.append(entry.getKey());
                sb.append(NativeStringDecoder.decodeString(new byte[0], 185));
                sb.append(entry.getValue());
                first = false;
                continue;
            }
            sb.append(NativeStringDecoder.decodeString(new byte[0], 71));
            sb.append(entry.getKey());
            sb.append(NativeStringDecoder.decodeString(new byte[0], 40));
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * The second null check under the lock stops two threads that both saw null from each building
     * a client.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * Shared by postStringAsync and postContentAsync. Returns at once, and the callback runs later
     * on an OkHttp dispatcher thread rather than the caller's thread.
     */
    private void enqueuePost(String url, RequestBody requestBody, final HttpClient.ResponseCallback responseCallback, String tag) {
        StringBuilder sb = new StringBuilder();
        StringAppender.appendDecoded(new byte[0], 91, sb, url);
        LogHelper.logDebug(TAG, sb.append(NativeStringDecoder.decodeString(new byte[0], 152)).append(requestBody.toString()).toString());
        try {
            // The tag is what cancel later compares against.
            Request request = new Request.Builder().url(url).post(requestBody).tag(tag).build();
            // Allocated per call and written only inside the callback, so each request reports
            // into its own object.
            final HttpResponse httpResponse = new HttpResponse();
            this.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogHelper.logDebug(HttpClientManager.getTag(), StringDecoder.decodeString(new byte[0], 243) + e.toString());
                    if (responseCallback != null) {
                        // On failure only the code (unsetCode) and the exception message (stored
                        // through setUrl) are set; message and body stay at their defaults. Calls
                        // stopped by cancel also arrive here.
                        httpResponse.setCode(HttpClientManager.unsetCode);
                        httpResponse.setUrl(e.getMessage());
                        responseCallback.onRequestFinish(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogHelper.logDebug(HttpClientManager.getTag(), NativeStringDecoder.decodeString(new byte[0], 212) + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setCode(response.code());
                        httpResponse.setUrl(response.message());
                        // string() reads the whole body into memory before the callback is
                        // invoked.
                        httpResponse.setMessage(response.body().string());
                        responseCallback.onRequestFinish(httpResponse);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Blocks the calling thread until the response arrives. If execute or body reading throws, the
     * message is logged and the returned object holds only the fields set before the throw.
     */
    public HttpResponse post(String url, RequestBody requestBody) {
        StringBuilder sb = new StringBuilder();
        StringAppender.appendDecoded(new byte[0], 182, sb, url);
        LogHelper.logDebug(TAG, sb.append(NativeStringDecoder.decodeString(new byte[0], 241)).append(requestBody.toString()).toString());
        Request request = new Request.Builder().url(url).post(requestBody).build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            Response response = this.client.newCall(request).execute();
            httpResponse.setCode(response.code());
            httpResponse.setUrl(response.message());
            httpResponse.setMessage(response.body().string());
        } catch (Exception e) {
            LogHelper.logTagged(TAG, e.getMessage());
        }
        return httpResponse;
    }

    /**
     * Same flow as getAsync, but the body is delivered as bytes through setBody instead of as a
     * string.
     */
    public void getAsyncBytes(String url, Map<String, String> map, final HttpClient.ResponseCallback responseCallback, String tag) {
        try {
            Request request = new Request.Builder().url(buildUrl(url, map)).tag(tag).get().build();
            final HttpResponse httpResponse = new HttpResponse();
            this.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogHelper.logDebug(HttpClientManager.getTag(), NativeStringDecoder.decodeString(new byte[0], 79) + e.toString());
                    if (responseCallback != null) {
                        httpResponse.setCode(HttpClientManager.unsetCode);
                        httpResponse.setUrl(e.getMessage());
                        responseCallback.onRequestFinish(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogHelper.logDebug(HttpClientManager.getTag(), StringDecoder.decodeString(new byte[0], 188) + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setCode(response.code());
                        httpResponse.setUrl(response.message());
                        httpResponse.setBody(response.body().bytes());
                        responseCallback.onRequestFinish(httpResponse);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueuing, such as an unparsable URL, are only printed,
            // so the callback never fires in that case.
            e.printStackTrace();
        }
    }

    public void postStringAsync(String url, String content, HttpClient.ResponseCallback responseCallback, String tag) {
        // Text is sent with the media type decoded from 64; postContentAsync differs only in that
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decodeString(new byte[0], 64)), content);
        enqueuePost(url, body, responseCallback, tag);
    }

    /**
     * Parameterless GET whose body comes back as bytes; getString is the string counterpart.
     */
    public HttpResponse get(String url) {
        return getBytesWithParams(url, null);
    }

    /**
     * Goes through postRaw, so the response body is stored as bytes. postByteArray goes through
     * post instead and receives a string.
     */
    public HttpResponse postBytes(String url, byte[] data) {
        return postRaw(url, RequestBody.create(MediaType.parse(StringDecoder.decodeString(new byte[0], 168)), data));
    }

    public HttpResponse getBytesWithParams(String url, Map<String, String> map) {
        // Same as getWithParams except that the body is kept as raw bytes, which suits binary
        // payloads.
        Request request = new Request.Builder().url(buildUrl(url, map)).get().build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            Response response = this.client.newCall(request).execute();
            httpResponse.setCode(response.code());
            httpResponse.setUrl(response.message());
            httpResponse.setBody(response.body().bytes());
        } catch (Exception e) {
            // Errors are printed rather than logged through LogHelper, and the partly filled
            // response is still returned.
            e.printStackTrace();
        }
        return httpResponse;
    }

    public HttpResponse postContent(String url, String content) {
        // Differs from postString only in the decoded media type passed to the body.
        return post(url, RequestBody.create(MediaType.parse(StringDecoder.decodeString(new byte[0], 42)), content));
    }

    /**
     * Synchronous GET returning the body as a string; a null map sends the URL unchanged.
     */
    public HttpResponse getWithParams(String url, Map<String, String> map) {
        Request request = new Request.Builder().url(buildUrl(url, map)).get().build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            Response response = this.client.newCall(request).execute();
            httpResponse.setCode(response.code());
            httpResponse.setUrl(response.message());
            httpResponse.setMessage(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }

    /**
     * Identical to post except that the response body is read with bytes() and stored through
     * setBody.
     */
    public HttpResponse postRaw(String url, RequestBody requestBody) {
        StringBuilder sb = new StringBuilder();
        StringAppender.appendDecodedText(new byte[0], 58, sb, url);
        LogHelper.logDebug(TAG, sb.append(NativeStringDecoder.decodeString(new byte[0], 101)).append(requestBody.toString()).toString());
        Request request = new Request.Builder().url(url).post(requestBody).build();
        HttpResponse httpResponse = new HttpResponse();
        try {
            Response response = this.client.newCall(request).execute();
            httpResponse.setCode(response.code());
            httpResponse.setUrl(response.message());
            httpResponse.setBody(response.body().bytes());
        } catch (Exception e) {
            LogHelper.logTagged(TAG, e.getMessage());
        }
        return httpResponse;
    }

    public HttpResponse postByteArray(String url, byte[] data) {
        // Binary upload whose response is read as a string through post.
        return post(url, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[0], 237)), data));
    }

    public void getAsync(String url, Map<String, String> map, final HttpClient.ResponseCallback responseCallback, String tag) {
        try {
            Request request = new Request.Builder().url(buildUrl(url, map)).tag(tag).get().build();
            final HttpResponse httpResponse = new HttpResponse();
            this.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogHelper.logDebug(HttpClientManager.getTag(), NativeStringDecoder.decodeString(new byte[0], 4) + e.toString());
                    if (responseCallback != null) {
                        httpResponse.setCode(HttpClientManager.unsetCode);
                        httpResponse.setUrl(e.getMessage());
                        responseCallback.onRequestFinish(httpResponse);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogHelper.logDebug(HttpClientManager.getTag(), NativeStringDecoder.decodeString(new byte[0], 82) + response.toString());
                    if (responseCallback != null) {
                        httpResponse.setCode(response.code());
                        httpResponse.setUrl(response.message());
                        httpResponse.setMessage(response.body().string());
                        responseCallback.onRequestFinish(httpResponse);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HttpResponse postString(String url, String content) {
        return post(url, RequestBody.create(MediaType.parse(NativeStringDecoder.decodeString(new byte[0], 38)), content));
    }

    /**
     * A null map becomes an empty one, so an empty form is still posted.
     */
    public HttpResponse postForm(String url, Map<String, String> map) {
        Map<String, String> fields;
        if (map == null) {
            fields = new HashMap<>();
        } else {
            fields = map;
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null or empty key or value are dropped. For example, {a=1, b=""}
            // sends only a=1.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.add(key, value);
            }
        }
        return post(url, builder.build());
    }

    public HttpResponse getString(String url) {
        // Passes a null map, so buildUrl returns the URL as given.
        return getWithParams(url, null);
    }

    public void postContentAsync(String url, String content, HttpClient.ResponseCallback responseCallback, String tag) {
        // Asynchronous text post using the media type decoded from 4.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decodeString(new byte[0], 4)), content);
        enqueuePost(url, body, responseCallback, tag);
    }

    // Cancels running and queued calls carrying the given tag
    public void cancel(String tag) {
        // A null or empty tag cancels nothing. Running calls are checked before queued ones, and
        // only requests whose tag equals the given string match.
        if (!TextUtils.isEmpty(tag)) {
            for (Call call : this.client.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    // Cancelling an enqueued call makes OkHttp invoke its onFailure, so the
                    // caller's callback still receives unsetCode.
                    call.cancel();
                    StringBuilder sb = new StringBuilder();
                    StringAppender.appendAndLog(new byte[0], 171, sb, tag, TAG);
                }
            }
            for (Call call : this.client.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    // Queued calls are cancelled before they start, and each one is logged
                    // separately with the tag.
                    call.cancel();
                    StringBuilder sb = new StringBuilder();
                    StringAppender.appendAndLog(new byte[0], 128, sb, tag, TAG);
                }
            }
        }
    }
}
