/*
 * Converts an AdMatrixInfo.AdInteractionInfo to and from a JSONObject, with keys produced at
 * runtime by decoder calls. Parsing reads the style, media flag and timing values. It then builds
 * fresh ShakeInfo, RotateInfo, SplashSlideInfo and SplashActionBarInfo objects and hands each its
 * own nested JSON object to parse. Writing puts the nested models back with JsonUtils.putModel and
 * skips only a zero interactive style and a false media flag.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class InteractionInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseInteractionInfo((AdMatrixInfo.AdInteractionInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toInteractionInfo((AdMatrixInfo.AdInteractionInfo) object, json);
    }

    private static void parseInteractionInfo(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject json) {
        // A null json returns without changing any field or nested model.
        if (json == null) {
            return;
        }
        adInteractionInfo.interactiveStyle = json.optInt(StringDecoder.decodeString(new byte[]{}, 45));
        // A missing or non-numeric default style takes a fallback parsed from a decoded string;
        // new Integer throws NumberFormatException if that string is not an integer.
        adInteractionInfo.interactivityDefaultStyle = json.optInt(StringDecoder.decodeString(new byte[]{}, 81), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 33)));
        adInteractionInfo.isMediaDisable = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 203));
        // switchDefaultTime is a long whose fallback goes through new Long, which throws the same
        // way on non-numeric text.
        adInteractionInfo.switchDefaultTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 57), new Long(StringDecoder.decodeString(new byte[]{}, 135)));
        // Each nested model is created and attached before it parses, replacing any earlier
        // instance. optJSONObject gives null when the key is missing or its value is not an
        // object, and that null is passed as is to parseJson.
        AdMatrixInfo.ShakeInfo shakeInfo = new AdMatrixInfo.ShakeInfo();
        adInteractionInfo.shakeInfo = shakeInfo;
        shakeInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 90)));
        AdMatrixInfo.RotateInfo rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo = rotateInfo;
        rotateInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 204)));
        AdMatrixInfo.SplashSlideInfo splashSlideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo = splashSlideInfo;
        splashSlideInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 11)));
        AdMatrixInfo.SplashActionBarInfo splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo = splashActionBarInfo;
        splashActionBarInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 46)));
        // tkDefaultTimeout gets its own parsed long fallback.
        adInteractionInfo.tkDefaultTimeout = json.optLong(NativeStringDecoder.decodeString(new byte[]{}, 109), new Long(StringDecoder.decodeString(new byte[]{}, 212)));
    }

    /**
     * Fills the caller's object, or a new one when json is null, and returns it.
     */
    private static JSONObject toInteractionInfo(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adInteractionInfo.interactiveStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 246), adInteractionInfo.interactiveStyle);
        }
        // The default style, both timing longs and all four nested models are written without any
        // zero or null check.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 109), adInteractionInfo.interactivityDefaultStyle);
        if (adInteractionInfo.isMediaDisable) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 113), adInteractionInfo.isMediaDisable);
        }
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 182), adInteractionInfo.switchDefaultTime);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 250), adInteractionInfo.shakeInfo);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 154), adInteractionInfo.rotateInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 195), adInteractionInfo.slideInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[]{}, 122), adInteractionInfo.splashActionBarInfo);
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 222), adInteractionInfo.tkDefaultTimeout);
        return json;
    }
}
