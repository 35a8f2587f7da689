// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.json.BaseJsonParse, the base of its
// JSON models: parseJson and toJson run the adapters JsonAdapterRegistry names for the model's class (or for
// the nearest superclass that has some), in either scheme (JsonConverter or its twin d_2). A model that no
// adapter serves keeps the JSON object it was given and writes it back as it came.
package com.kwad.sdk.core.response.json;

import android.util.Log;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonParse implements b_2 {
    private static final String TAG = "BaseJsonParse";

    private JSONObject mUnservedJson;

    @Override
    public void parseJson(JSONObject json) {
        List<Object> adapters = JsonAdapterRegistry.adaptersFor(getClass());
        if (adapters.isEmpty()) {
            mUnservedJson = json == null ? null : copy(json);
            return;
        }
        for (Object adapter : adapters) {
            try {
                if (adapter instanceof JsonConverter) {
                    ((JsonConverter) adapter).parseJson(this, json);
                } else {
                    ((d_2) adapter).a(this, json);
                }
            } catch (RuntimeException e) {
                // one field the adapter cannot read stops that adapter only; the model keeps what was read
                Log.w(TAG, getClass().getName() + " parse stopped: " + e);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        List<Object> adapters = JsonAdapterRegistry.adaptersFor(getClass());
        if (adapters.isEmpty()) {
            return mUnservedJson == null ? new JSONObject() : copy(mUnservedJson);
        }
        JSONObject json = new JSONObject();
        for (Object adapter : adapters) {
            if (adapter instanceof JsonConverter) {
                ((JsonConverter) adapter).toJson(this, json);
            } else {
                ((d_2) adapter).b(this, json);
            }
        }
        return json;
    }

    private static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
