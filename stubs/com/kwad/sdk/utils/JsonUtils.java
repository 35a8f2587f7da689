// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.JsonUtils: puts values, models and lists
// into a JSON object for the models' adapters (a model as its toJson(), a list as a JSON array of its
// items, models among them as their toJson()). Nothing is put for a null model or list.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static void putValue(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, double value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, float value) {
        put(json, key, (double) value);
    }

    public static void putValue(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONArray value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, List<?> list) {
        if (list == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(item instanceof JsonModel ? ((JsonModel) item).toJson() : item);
        }
        put(json, key, array);
    }

    public static void putValue(JSONObject json, String key, JsonModel model) {
        if (model != null) {
            put(json, key, model.toJson());
        }
    }

    public static void putModel(JSONObject json, String key, JsonModel model) {
        putValue(json, key, model);
    }

    public static void putJsonModel(JSONObject json, String key, JsonModel model) {
        putValue(json, key, model);
    }

    public static void putObject(JSONObject json, String key, JsonModel model) {
        putValue(json, key, model);
    }

    public static void toJson(JSONObject json, String key, JsonModel model) {
        putValue(json, key, model);
    }

    private static void put(JSONObject json, String key, Object value) {
        if (json == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // a key or number JSON cannot hold is left out
        }
    }
}
