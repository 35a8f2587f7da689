/*
 * Maps the four corner values of a corner model nested in a video-position type to and from a
 * JSONObject for the JsonConverter interface. parseJson and toJson each cast the generic model and
 * delegate to a private static helper, so one stateless instance can serve any number of models.
 * Keys come from decoder calls made on every access.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class CornerModelParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseCornerModel((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildCornerModelJson((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) jsonModel, jsonObject);
    }

    private static void parseCornerModel(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, for an absent or unparsable key, so a missing corner
        // leaves its field as NaN.
        kSAdJSCornerModel.topLeft = jsonObject.optDouble(StringDecoder.decrypt(new byte[]{}, 185));
        kSAdJSCornerModel.topRight = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 124));
        kSAdJSCornerModel.bottomRight = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 214));
        kSAdJSCornerModel.bottomLeft = jsonObject.optDouble(NativeStringDecoder.decodeString(new byte[]{}, 135));
    }

    /**
     * Reuses the caller's object when one is given, so corners can be merged into an existing
     * payload. Otherwise it starts a new object, and it returns whichever object it filled.
     */
    private static JSONObject buildCornerModelJson(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only an exact 0.0 is skipped. NaN compares unequal to 0.0, so a corner read as NaN from
        // a missing key is still passed to putValue. For example, a corner of 4.5 is written and a
        // corner of 0.0 is omitted.
        if (kSAdJSCornerModel.topLeft != 0.0D) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 138), kSAdJSCornerModel.topLeft);
        }
        if (kSAdJSCornerModel.topRight != 0.0D) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 38), kSAdJSCornerModel.topRight);
        }
        if (kSAdJSCornerModel.bottomRight != 0.0D) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 1), kSAdJSCornerModel.bottomRight);
        }
        if (kSAdJSCornerModel.bottomLeft != 0.0D) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 62), kSAdJSCornerModel.bottomLeft);
        }
        return jsonObject;
    }
}
