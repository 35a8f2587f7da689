/*
 * Converts AdMatrixInfo.SplashSlideInfo, which holds two texts, two integers and a nested
 * DownloadTexts model, to and from a JSONObject. parseJson and toJson cast the model and delegate
 * to readFields and writeFields. Scalars are read with opt getters that default to "" or 0 and
 * written only when non-empty or non-zero, while the nested model parses and serializes itself.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashSlideInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.SplashSlideInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.SplashSlideInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject jSONObject) {
        // With a null object none of the fields, including downloadTexts, are touched.
        if (jSONObject == null) {
            return;
        }
        splashSlideInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, 7));
        // A JSON null comes back from optString as the text "null"; it and a missing key both
        // leave title empty.
        if (JSONObject.NULL.toString().equals(splashSlideInfo.title)) {
            splashSlideInfo.title = "";
        }
        splashSlideInfo.subtitle = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 36));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.subtitle)) {
            splashSlideInfo.subtitle = "";
        }
        // style and convertDistance default to 0 when their keys are missing or not numeric.
        splashSlideInfo.style = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 152));
        splashSlideInfo.convertDistance = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 22));
        // downloadTexts is always replaced by a new instance before parsing, even when the nested
        // key is absent, in which case optJSONObject passes null to its parseJson.
        splashSlideInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashSlideInfo.downloadTexts.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 226)));
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = splashSlideInfo.title;
        // A null or empty title writes no key and reads back as "", so a null title becomes ""
        // after a round trip.
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 184), splashSlideInfo.title);
        }
        String str2 = splashSlideInfo.subtitle;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 145), splashSlideInfo.subtitle);
        }
        if (splashSlideInfo.style != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 173), splashSlideInfo.style);
        }
        if (splashSlideInfo.convertDistance != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 90), splashSlideInfo.convertDistance);
        }
        // The nested model goes to putJsonModel with no null check, unlike the scalar fields
        // above.
        JsonUtils.putJsonModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 68), splashSlideInfo.downloadTexts);
        return jSONObject;
    }
}
