/*
 * Maps an AdLogExtra's two string ids and six int counters between the object and a JSONObject.
 * parseJson and toJson cast and delegate to readFields and writeFields. Reading uses optString and
 * optInt, so absent keys give "" and 0. Writing skips null or empty strings and zero ints, which
 * are the values a later read restores for a missing key. Each key name is produced at call time
 * by a decoder call, not held as a literal.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLogInfo.AdLogExtra;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdLogInfoParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((AdLogExtra) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((AdLogExtra) obj, jSONObject);
    }

    private static void readFields(AdLogExtra obj, JSONObject jSONObject) {
        Object obj2 = obj;
        JSONObject jSONObject2 = jSONObject;
        // A null JSON object leaves every field with its prior value.
        if (jSONObject2 != null) {
            ((AdLogExtra) obj2).templateId = jSONObject2.optString(NativeStringDecoder.decodeString(new byte[]{}, 167));
            // optString returns the text "null" when the stored value is JSON null, because that
            // is what JSONObject.NULL.toString() gives. This check turns it into "", so a null id
            // reads the same as a missing one. It also clears an id whose text is literally null.
            if (JSONObject.NULL.toString().equals(((AdLogExtra) obj2).templateId)) {
                ((AdLogExtra) obj2).templateId = "";
            }
            ((AdLogExtra) obj2).logId = jSONObject2.optString(NativeStringDecoder.decodeString(new byte[]{}, 226));
            // Same normalisation as templateId, applied to logId.
            if (JSONObject.NULL.toString().equals(((AdLogExtra) obj2).logId)) {
                ((AdLogExtra) obj2).logId = "";
            }
            ((AdLogExtra) obj2).actionType = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 206));
            ((AdLogExtra) obj2).elementType = jSONObject2.optInt(StringDecoder.decodeString(new byte[]{}, 190));
            ((AdLogExtra) obj2).pageStyle = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 2));
            ((AdLogExtra) obj2).pageShowTime = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 84));
            ((AdLogExtra) obj2).clickDuration = jSONObject2.optInt(StringDecoder.decodeString(new byte[]{}, 74));
            ((AdLogExtra) obj2).clickCount = jSONObject2.optInt(StringDecoder.decodeString(new byte[]{}, 192));
        }
    }

    private static JSONObject writeFields(AdLogExtra obj, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Both null and "" are skipped, so an unset id and the "" that readFields gives for a
        // missing key both produce no key.
        if (((AdLogExtra) obj).templateId != null && !((AdLogExtra) obj).templateId.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 111),
                    ((AdLogExtra) obj).templateId);
        }
        if (((AdLogExtra) obj).logId != null && !((AdLogExtra) obj).logId.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 160),
                    ((AdLogExtra) obj).logId);
        }
        // Int fields use 0 as unset. For example, clickCount 3 is written, while clickCount 0 is
        // left out and reads back as 0 through optInt.
        if (((AdLogExtra) obj).actionType != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 43),
                    ((AdLogExtra) obj).actionType);
        }
        if (((AdLogExtra) obj).elementType != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 87),
                    ((AdLogExtra) obj).elementType);
        }
        if (((AdLogExtra) obj).pageStyle != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 115),
                    ((AdLogExtra) obj).pageStyle);
        }
        if (((AdLogExtra) obj).pageShowTime != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 176),
                    ((AdLogExtra) obj).pageShowTime);
        }
        if (((AdLogExtra) obj).clickDuration != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 159),
                    ((AdLogExtra) obj).clickDuration);
        }
        if (((AdLogExtra) obj).clickCount != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 205),
                    ((AdLogExtra) obj).clickCount);
        }
        // This is the same object that received the keys, so a caller that passed its own object
        // can ignore the return value.
        return jSONObject2;
    }
}
