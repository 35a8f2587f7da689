/*
 * Maps a video position between JSON and the VideoPosition model: four ratio fields held as
 * doubles and five int fields for margins, size and border radius. parseJson fills every field
 * from the object. toJson adds only fields whose value is non-zero, either into the caller's
 * object or into a new one. Both directions go through private static helpers after the model is
 * cast.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.decode.impl.StringDecoder;

import org.json.JSONObject;

public final class VideoPositionJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        fillFromJson((WebCardVideoPositionHandler.VideoPosition) model, jsonObject);
    }
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((WebCardVideoPositionHandler.VideoPosition) model, jsonObject);
    }

    /**
     * A null object returns early, so no field is reset.
     */
    private static void fillFromJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, when a key is missing or not numeric, so an absent ratio
        // does not read back as 0 the way the int fields do.
        videoPosition.leftMarginRation = jsonObject.optDouble(StringDecoder.decodeString(new byte[]{}, 141));
        videoPosition.topMarginRation = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 179));
        videoPosition.widthRation = jsonObject.optDouble(StringDecoder.decodeString(new byte[]{}, 151));
        videoPosition.heightWidthRation = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 9));
        // The int fields use optInt, which gives 0 for a missing key, matching the
        // zero-means-absent rule in toJsonObject.
        videoPosition.leftMargin = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 36));
        videoPosition.topMargin = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 127));
        videoPosition.width = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 128));
        videoPosition.height = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 115));
        videoPosition.borderRadius = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 249));
    }

    /**
     * Mutates and returns the given object when one is passed, so the caller sees the added keys
     * on its own instance.
     */
    private static JSONObject toJsonObject(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A ratio of exactly 0 or -0.0 is left out; for example, a leftMarginRation of 0.25 is
        // written while 0.0 is not.
        if (videoPosition.leftMarginRation != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 121), videoPosition.leftMarginRation);
        }
        if (videoPosition.topMarginRation != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 70), videoPosition.topMarginRation);
        }
        if (videoPosition.widthRation != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 180), videoPosition.widthRation);
        }
        if (videoPosition.heightWidthRation != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 228), videoPosition.heightWidthRation);
        }
        // For example, a leftMargin of 0 is skipped and reads back as 0 through optInt, so zero
        // margins survive a round trip without a key.
        if (videoPosition.leftMargin != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 157), videoPosition.leftMargin);
        }
        if (videoPosition.topMargin != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 63), videoPosition.topMargin);
        }
        if (videoPosition.width != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 195), videoPosition.width);
        }
        if (videoPosition.height != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 101), videoPosition.height);
        }
        if (videoPosition.borderRadius != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 110), videoPosition.borderRadius);
        }
        return jsonObject;
    }
}
