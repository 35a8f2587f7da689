/*
 * Converts a WebViewBridgeDetail rectangle, with double x and y and int width and height, to and
 * from JSON. parseJson and toJson cast and delegate to readFields and writeFields. Coordinates are
 * read with optDouble and sizes with optInt. Each field is written only when it differs from zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class WebViewRectParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        // Throws ClassCastException if obj is not a WebViewBridgeDetail.
        readFields((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj, jSONObject);
    }

    private static void readFields(com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail obj, JSONObject jSONObject) {
        Object obj2 = obj;
        JSONObject jSONObject2 = jSONObject;
        // A null JSON object leaves the rectangle unchanged. Otherwise optDouble yields NaN for an
        // absent or non-numeric x or y, while optInt yields 0 for width and height.
        if (jSONObject2 != null) {
            ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj2).x = jSONObject2.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 35));
            ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj2).y = jSONObject2.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 137));
            ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj2).width = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 100));
            ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj2).height = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 151));
        }
    }

    private static JSONObject writeFields(com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail obj, JSONObject jSONObject) {
        // A null argument gets a fresh object; otherwise keys are added to the caller's object.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // The test is exact inequality with 0.0d, so a coordinate such as 0.5 is written. A NaN
        // read from a missing key also compares unequal to 0.0d, so it passes this test too.
        if (((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).x != 0.0d) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 182), ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).x);
        }
        if (((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).y != 0.0d) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 116), ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).y);
        }
        // Width 0 is omitted and reads back as 0 through optInt.
        if (((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).width != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 109), ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).width);
        }
        if (((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).height != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 106), ((com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail) obj).height);
        }
        // Returns the same object the keys were written into.
        return jSONObject2;
    }
}
