/*
 * Formats an OkHttp request or a response summary as one multi-line text block and writes it under
 * one tag. The request methods start with the method and URL, then the headers. The JSON variant
 * adds the body, which it writes into a fresh okio Buffer, reads as UTF-8 and indents when it
 * parses. The response methods start with the optional path segments, then the code, OK or FAILED,
 * the elapsed milliseconds and the headers. Every path ends in print, which picks the request or
 * response tag and sends the text to the sink or to the system log.
 */
package app.net.http.client.logging.sink.interceptor;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

/**
 * Writes the requests and responses that {@link LoggingInterceptor} sees, through the builder's
 * {@link LogSink} or, without one, the system log under the builder's tags.
 */
public final class AdInitListener {
    /**
     * JSONObject and JSONArray indent each nesting level by this many spaces.
     */
    private static final int JSON_INDENT = 3;
    private static final String LINE = "\n";

    private AdInitListener() {
    }

    /**
     * If reading the body fails, the exception text takes the body's place. Because that text does
     * not start with a brace or bracket, formatBody leaves it as it is.
     */
    public static void logJsonRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder();
        appendRequest(text, request);
        text.append(LINE).append(formatBody(bodyOf(request)));
        print(builder, true, text.toString());
    }

    public static void logRequest(LoggingInterceptor.Builder builder, Request request) {
        StringBuilder text = new StringBuilder();
        appendRequest(text, request);
        print(builder, true, text.toString());
    }

    public static void logJsonResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                       int code, String headers, String body, List<String> segments) {
        StringBuilder text = new StringBuilder();
        appendResponse(text, tookMs, isSuccessful, code, headers, segments);
        // The body is appended exactly as given; this path does not run it through formatBody.
        text.append(LINE).append(body);
        print(builder, false, text.toString());
    }

    public static void logResponse(LoggingInterceptor.Builder builder, long tookMs, boolean isSuccessful,
                                   int code, String headers, List<String> segments) {
        StringBuilder text = new StringBuilder();
        appendResponse(text, tookMs, isSuccessful, code, headers, segments);
        print(builder, false, text.toString());
    }

    /** Indents a JSON object or array; any other text is returned as it is. */
    public static String formatBody(String body) {
        // A null body yields an empty string, so the text still ends with a newline.
        if (body == null) {
            return "";
        }
        // Only the first character after trimming chooses the parser. For example, " {\"a\":1} "
        // becomes an indented object, while "[1,2" fails to parse and the original untrimmed text
        // is returned.
        try {
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(JSON_INDENT);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(JSON_INDENT);
            }
        } catch (Exception ignored) {
        }
        return body;
    }

    private static void appendRequest(StringBuilder text, Request request) {
        text.append(request.method()).append(' ').append(request.url());
        // OkHttp's Headers.toString gives one "name: value" line per header and an empty string
        // when there are none. The trim removes the trailing newline.
        String headers = request.headers().toString();
        if (!headers.isEmpty()) {
            text.append(LINE).append(headers.trim());
        }
    }

    private static void appendResponse(StringBuilder text, long tookMs, boolean isSuccessful, int code,
                                       String headers, List<String> segments) {
        // For example, segments ["api","feed"] with code 200 and 35 ms give "/api/feed 200 OK
        // (35ms)". A null or empty list leaves out the prefix.
        if (segments != null && !segments.isEmpty()) {
            text.append('/').append(String.join("/", segments)).append(' ');
        }
        text.append(code).append(isSuccessful ? " OK" : " FAILED").append(" (").append(tookMs).append("ms)");
        if (headers != null && !headers.isEmpty()) {
            text.append(LINE).append(headers.trim());
        }
    }

    private static String bodyOf(Request request) {
        // A request with no body, such as a plain GET, gets an empty body.
        if (request.body() == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return e.toString();
        }
    }

    private static void print(LoggingInterceptor.Builder builder, boolean isRequest, String text) {
        // The flag picks the request or response tag. The builder's type is the priority passed
        // both to the sink and to Log.println.
        String tag = builder.resolveTag(isRequest);
        LogSink sink = builder.getLogSink();
        // When a sink is set it replaces the system log completely; nothing goes to Log.
        if (sink != null) {
            sink.log(builder.getType(), tag, text);
        } else {
            Log.println(builder.getType(), tag, text);
        }
    }
}
