// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.b (its base request, obfuscated name):
// a JSON body and headers, filled by the request's buildBaseHeader/buildBaseBody and its own putBody calls.
package com.kwad.sdk.core.network;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class b_2 {
    private final JSONObject mBody = new JSONObject();
    private final Map<String, String> mHeaders = new HashMap<>();

    public b_2() {
        buildBaseHeader();
        buildBaseBody();
    }

    public abstract void buildBaseHeader();

    public abstract void buildBaseBody();

    public abstract String getUrl();

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public void putBody(String key, Object value) {
        try {
            mBody.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public void putBody(String key, long value) {
        putBody(key, Long.valueOf(value));
    }

    public void putBody(String key, int value) {
        putBody(key, Integer.valueOf(value));
    }

    public JSONObject getBody() {
        return mBody;
    }

    public Map<String, String> getHeader() {
        return mHeaders;
    }
}
