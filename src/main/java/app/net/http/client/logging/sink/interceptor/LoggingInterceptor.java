/*
 * An OkHttp interceptor that first merges headers configured on its Builder into every request.
 * When enabled and the builder's LogLevel is not NONE, it logs the request and response through
 * AdInitListener helpers. Request and response are each classified by media subtype against
 * decoded markers, which selects a JSON-style or a plain logging call. For matching responses the
 * body is read, reformatted by AdInitListener.formatBody and re-attached, so callers receive the
 * reformatted text. The enabled flag is copied at build time, while the log level and headers are
 * read from the Builder on every call.
 */
package app.net.http.client.logging.sink.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.common.text.codec.decoder.StringDecoder;

/**
 * 请求日志拦截器
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Header merging runs before the enabled check, so builder headers are sent even when logging
     * is off.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (builder.getHeaders().size() > 0) {
            Headers headers = request.headers();
            Iterator<String> names = headers.names().iterator();
            Request.Builder newBuilder = request.newBuilder();
            // headers() replaces the request's headers with the builder's, then each original name
            // is added back. A name set in both ends up with both values, and for an original name
            // with several values only the last one, as returned by Headers.get, is re-added.
            newBuilder.headers(builder.getHeaders());
            while (names.hasNext()) {
                String key = names.next();
                newBuilder.addHeader(key, headers.get(key));
            }
            request = newBuilder.build();
        }
        // enabled was fixed at construction, but getLogger is read on each call, so
        // setLogger(LogLevel.NONE) on the builder after build still turns logging off.
        if (!enabled || builder.getLogger() == LogLevel.NONE) {
            return chain.proceed(request);
        }

        // A request without a body or content type has a null subtype and takes the logRequest
        // branch.
        MediaType mediaType = request.body() != null ? request.body().contentType() : null;
        String subtype = mediaType != null ? mediaType.subtype() : null;

        if (subtype != null && (subtype.contains(NativeStringDecoder.decodeString(new byte[] {}, 153))
                || subtype.contains(StringDecoder.decodeString(new byte[] {}, 3))
                || subtype.contains(NativeStringDecoder.decodeString(new byte[] {}, 108))
                || subtype.contains(NativeStringDecoder.decodeString(new byte[] {}, 177)))) {
            AdInitListener.logJsonRequest(builder, request);
        } else {
            AdInitListener.logRequest(builder, request);
        }

        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        List<String> segmentList = new ArrayList<>();
        // Path segments come from a Request stored as the request tag; with no tag the list stays
        // empty.
        if ((Request) request.tag() != null) {
            segmentList = ((Request) request.tag()).url().encodedPathSegments();
        }
        long l = System.nanoTime() - t1;

        // toMillis truncates, so 1,999,999 ns gives 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(l);

        String strHeaderString = response.headers().toString();
        int code = response.code();
        boolean isSuccessful = response.isSuccessful();

        ResponseBody response1Body = response.body();
        MediaType contentType = response1Body.contentType();
        String subtype1 = contentType != null ? contentType.subtype() : null;

        if (subtype1 != null && (subtype1.contains(StringDecoder.decodeString(new byte[] {}, 5))
                || subtype1.contains(StringDecoder.decodeString(new byte[] {}, 108))
                || subtype1.contains(StringDecoder.decodeString(new byte[] {}, 149))
                || subtype1.contains(StringDecoder.decodeString(new byte[] {}, 86)))) {

            ResponseBody newBody = null;
            try {
                // string() consumes the body stream, so a new ResponseBody built from the
                // formatted text has to replace it. If reading, formatting or logging throws,
                // newBody stays null and the rebuilt response carries a null body.
                String bodyString = AdInitListener.formatBody(response1Body.string());
                AdInitListener.logJsonResponse(builder, tookMs, isSuccessful, code, strHeaderString, bodyString, segmentList);
                newBody = ResponseBody.create(contentType, bodyString);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response.newBuilder().body(newBody).build();
        } else {
            // Non-matching responses are logged without reading the body and returned untouched.
            AdInitListener.logResponse(builder, tookMs, isSuccessful, code, strHeaderString, segmentList);
            return response;
        }
    }


    /**
     * Kept by reference, so later changes on the builder to headers, log level or sink are seen by
     * this interceptor.
     */
    private Builder builder;
    private boolean enabled;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        // Copied once, so setEnabled after build has no effect on this instance.
        this.enabled = Builder.isEnabled(builder);
    }

    public static class Builder {

        /**
         * Static, so setDefaultTag on any Builder changes the fallback tag for every Builder and
         * interceptor.
         */
        private static String defaultTag = NativeStringDecoder.decodeString(new byte[] {}, 30);

        private int type = Log.INFO;
        /**
         * Defaults to false, so an interceptor logs nothing unless setEnabled(true) was called
         * before build.
         */
        private boolean enabled;
        private String requestTag;
        private String responseTag;
        private Headers.Builder headers;
        private LogLevel logger;
        private LogSink logSink;


        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public Builder() {
            headers = new Headers.Builder();
            logger = LogLevel.DEFAULT;
        }

        /**
         * A null or empty request or response tag falls back to the shared defaultTag.
         */
        public String resolveTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;
            }
            return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
        }

        public Builder setLogSink(LogSink sink) {
            logSink = sink;
            return this;
        }

        public Builder setDefaultTag(String tag) {
            defaultTag = tag;
            return this;
        }

        public Builder setRequestTag(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder setResponseTag(String tag) {
            responseTag = tag;
            return this;
        }

        public Builder setLogger(LogLevel logger) {
            this.logger = logger;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public int getType() {
            return type;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public LogLevel getLogger() {
            return logger;
        }

        public Builder addHeader(String key, String value) {
            // Uses set, so adding the same name twice keeps only the last value.
            headers.set(key, value);
            return this;
        }

        /**
         * Builds a new Headers snapshot on each call; intercept calls it once for the size check
         * and again to apply the headers.
         */
        public Headers getHeaders() {
            return headers.build();
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }

        /**
         * Returns null unless setLogSink was called; intercept itself never reads the sink.
         */
        public LogSink getLogSink() {
            return logSink;
        }

    }
}
