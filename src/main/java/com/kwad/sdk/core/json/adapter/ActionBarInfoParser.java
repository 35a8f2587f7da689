/*
 * Converts an ActionBarInfo's three long show-time fields to and from a JSONObject. parseJson and
 * toJson cast the JsonModel and hand it to readFields and writeFields. Reading uses optLong, so an
 * absent or non-numeric key becomes 0. Writing leaves out any field that equals 0. A zero field is
 * therefore dropped on output and reads back as 0, so a round trip keeps the value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class ActionBarInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        // The cast throws ClassCastException if obj is not an ActionBarInfo, and toJson casts the
        // same way.
        readFields((AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj, jSONObject);
    }

    private static void readFields(AdStyleInfo.PlayDetailInfo.ActionBarInfo obj, JSONObject jSONObject) {
        com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo = (com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj;
        JSONObject jSONObject2 = jSONObject;
        // A null JSON object does nothing here, so the three fields keep the values they already
        // had.
        if (jSONObject2 != null) {
            actionBarInfo.translateBtnShowTime = jSONObject2.optLong(StringDecoder.decodeString(new byte[]{}, 139));
            actionBarInfo.lightBtnShowTime = jSONObject2.optLong(NativeStringDecoder.decodeString(new byte[]{}, 74));
            actionBarInfo.cardShowTime = jSONObject2.optLong(NativeStringDecoder.decodeString(new byte[]{}, 109));
        }
    }

    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.ActionBarInfo obj, JSONObject jSONObject) {
        // A null argument gets a fresh object. Otherwise the keys are added to the caller's
        // object, and that same instance is returned.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Zero means unset here. For example, translateBtnShowTime 1500 is written as 1500, while
        // 0 produces no key.
        if (((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj).translateBtnShowTime != 0) {
            JsonUtils.putValue(jSONObject2,
                    NativeStringDecoder.decodeString(new byte[]{}, 40), ((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj).translateBtnShowTime);
        }
        if (((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj).lightBtnShowTime != 0) {
            JsonUtils.putValue(jSONObject2,
                    NativeStringDecoder.decodeString(new byte[]{}, 215),
                    ((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj).lightBtnShowTime);
        }
        if (((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj).cardShowTime != 0) {
            JsonUtils.putValue(jSONObject2,
                    StringDecoder.decodeString(new byte[]{}, 224),
                    ((com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo.ActionBarInfo) obj).cardShowTime);
        }
        return jSONObject2;
    }
}
