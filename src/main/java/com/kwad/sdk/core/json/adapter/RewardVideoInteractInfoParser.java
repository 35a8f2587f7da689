/*
 * Converts an AdMatrixInfo.RewardVideoInteractInfo to and from a JSONObject by implementing
 * JsonConverter, so a caller holding only the JsonModel type can read or write it. The two public
 * methods cast the model and hand off to private static helpers. Parsing overwrites the model's
 * fields from the object, and serializing writes them into a given or fresh object. Every key name
 * is produced at run time by a decodeString call. The nested style section goes to
 * AdMatrixInfo.StyleInfo's own parseJson on the way in and to JsonUtils.putModel on the way out.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decoding.internal.StringDecoder;

import org.json.JSONObject;

public final class RewardVideoInteractInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not a RewardVideoInteractInfo, so
        // this converter must only be paired with that type.
        parseJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, json);
    }

    private static void parseJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject json) {
        // A null object leaves every field untouched, so the model keeps whatever values it held
        // before.
        if (json != null) {
            rewardVideoInteractInfo.templateId = json.optString(StringDecoder.decodeString(new byte[]{}, 142));
            // optString renders a JSON null as the text "null", which equals
            // JSONObject.NULL.toString(); clearing it to "" makes a null entry behave like a
            // missing key, which toJson then omits.
            if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.templateId)) {
                rewardVideoInteractInfo.templateId = "";
            }
            // Each of these five ints has a fallback built by passing a decoded string to
            // Integer's String constructor, so it must decode to a valid int or
            // NumberFormatException is thrown. The fallback is used only when the key is missing
            // or not numeric.
            rewardVideoInteractInfo.showTime = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 225), new Integer(StringDecoder.decodeString(new byte[]{}, 180)).intValue());
            rewardVideoInteractInfo.duration = json.optInt(StringDecoder.decodeString(new byte[]{}, 146), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 243)).intValue());
            rewardVideoInteractInfo.rewardTime = json.optInt(StringDecoder.decodeString(new byte[]{}, 200), new Integer(StringDecoder.decodeString(new byte[]{}, 94)).intValue());
            rewardVideoInteractInfo.intervalShow = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 183), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 15)).intValue());
            rewardVideoInteractInfo.dayMaxLimit = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 77), new Integer(StringDecoder.decodeString(new byte[]{}, 79)).intValue());
            // With no fallback, optInt gives 0 for a missing or non-numeric value, which matches
            // toJson leaving style out when it is 0.
            rewardVideoInteractInfo.style = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 228));
            rewardVideoInteractInfo.successfulMsg = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 215));
            if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.successfulMsg)) {
                rewardVideoInteractInfo.successfulMsg = "";
            }
            rewardVideoInteractInfo.errorMsg = json.optString(StringDecoder.decodeString(new byte[]{}, 9));
            if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.errorMsg)) {
                rewardVideoInteractInfo.errorMsg = "";
            }
            // A new StyleInfo is created even when the nested object is missing and optJSONObject
            // passes null, so the field is non-null after parsing.
            rewardVideoInteractInfo.styleInfo = new AdMatrixInfo.StyleInfo();
            rewardVideoInteractInfo.styleInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 152)));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject json) {
        // The caller's object is filled in place and returned, so keys it already held remain
        // unless overwritten.
        JSONObject result = json;
        if (result == null) {
            result = new JSONObject();
        }
        // Null and empty strings are skipped, so a templateId that parsed as "" from a missing key
        // serializes back as no key.
        if (rewardVideoInteractInfo.templateId != null && !rewardVideoInteractInfo.templateId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 147), rewardVideoInteractInfo.templateId);
        }
        // These five ints are written even when zero, unlike style below; for example, showTime 0
        // yields an entry whose value is 0.
        JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 224), rewardVideoInteractInfo.showTime);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 139), rewardVideoInteractInfo.duration);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 190), rewardVideoInteractInfo.rewardTime);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 118), rewardVideoInteractInfo.intervalShow);
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 226), rewardVideoInteractInfo.dayMaxLimit);
        // A style of 0 is omitted, and parseJson reads the absent key back as 0, so the value
        // survives the round trip.
        if (rewardVideoInteractInfo.style != 0) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 157), rewardVideoInteractInfo.style);
        }
        if (rewardVideoInteractInfo.successfulMsg != null && !rewardVideoInteractInfo.successfulMsg.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 213), rewardVideoInteractInfo.successfulMsg);
        }
        if (rewardVideoInteractInfo.errorMsg != null && !rewardVideoInteractInfo.errorMsg.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 98), rewardVideoInteractInfo.errorMsg);
        }
        JsonUtils.putModel(result, NativeStringDecoder.decodeString(new byte[]{}, 158), rewardVideoInteractInfo.styleInfo);
        return result;
    }
}
