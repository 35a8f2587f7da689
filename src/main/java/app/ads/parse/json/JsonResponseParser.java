package app.ads.parse.json;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.net.response.ListResponse;

/**
 * Content list requests: the form a request is sent with and the list response read back.
 */
public final class JsonResponseParser {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The form fields of a request: the extras the caller hands in, as text. */
    public static Map<String, String> buildParams(AdRequestBuilder request, int mode, Map<String, Object> extras) {
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return params;
    }

    /** The list response: code, name, message and paging as BaseResponse reads them. */
    public static ListResponse parse(JSONObject json) {
        ListResponse response = new ListResponse();
        response.parseJson(json);
        return response;
    }
}
