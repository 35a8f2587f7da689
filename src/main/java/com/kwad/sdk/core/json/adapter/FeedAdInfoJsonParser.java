/*
 * Converts an AdStyleInfo.FeedAdInfo to and from JSON, covering a template string and a height
 * ratio. The public JsonConverter methods cast the generic model and hand it to private static
 * helpers. Parsing overwrites the model's fields in place. Serializing writes only non-empty and
 * non-zero fields into the given object, or a new one, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonHelper;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decode.StringDecoder;

import org.json.JSONObject;

public final class FeedAdInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if a different JsonModel type is passed in.
        parseJson((AdStyleInfo.FeedAdInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo.FeedAdInfo) model, json);
    }

    private static void parseJson(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        feedAdInfo.templateConfig = json.optString(StringDecoder.decode(new byte[]{}, 112));
        // optString gives the text "null" when the key holds JSONObject.NULL, so that text becomes
        // an empty string, which toJson treats as absent.
        if (JSONObject.NULL.toString().equals(feedAdInfo.templateConfig)) {
            feedAdInfo.templateConfig = "";
        }
        feedAdInfo.heightRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 214));
    }

    private static JSONObject toJson(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        if (json == null) {
            // A null target is allowed, so callers can pass null and use the returned object.
            json = new JSONObject();
        }
        String templateConfig = feedAdInfo.templateConfig;
        if (!(templateConfig == null || templateConfig.equals(""))) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 70), feedAdInfo.templateConfig);
        }
        // A ratio of exactly 0.0 counts as unset and is left out of the output.
        if (feedAdInfo.heightRatio != 0.0d) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 141), feedAdInfo.heightRatio);
        }
        return json;
    }
}
