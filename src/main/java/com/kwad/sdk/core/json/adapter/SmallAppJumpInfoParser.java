/*
 * Maps the small-app jump data nested in AdInfo to and from JSON. It has three string fields, each
 * under a runtime-decoded key, read with optString and written only when non-empty. parseJson and
 * toJson cast their argument, so they accept only AdInfo.SmallAppJumpInfo.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SmallAppJumpInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        readFields((AdInfo.SmallAppJumpInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return writeFields((AdInfo.SmallAppJumpInfo) object, json);
    }

    /**
     * Missing keys give "", and a JSON null value arrives as the text "null", which each following
     * check resets to "". After a non-null json, all three fields are therefore non-null.
     */
    private static void readFields(AdInfo.SmallAppJumpInfo object, JSONObject json) {
        if (json == null) {
            return;
        }
        object.smallAppJumpUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 60));
        if (JSONObject.NULL.toString().equals(object.smallAppJumpUrl)) {
            object.smallAppJumpUrl = "";
        }
        object.originId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 105));
        if (JSONObject.NULL.toString().equals(object.originId)) {
            object.originId = "";
        }
        object.mediaSmallAppId = json.optString(StringDecoder.decodeString(new byte[]{}, 253));
        if (JSONObject.NULL.toString().equals(object.mediaSmallAppId)) {
            object.mediaSmallAppId = "";
        }
    }

    /**
     * Null or empty strings are left out, so an object parsed from input with all three keys
     * missing serializes to an empty JSONObject.
     */
    private static JSONObject writeFields(AdInfo.SmallAppJumpInfo object, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (object.smallAppJumpUrl != null && !object.smallAppJumpUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 252), object.smallAppJumpUrl);
        }
        if (object.originId != null && !object.originId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 147), object.originId);
        }
        if (object.mediaSmallAppId != null && !object.mediaSmallAppId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 79), object.mediaSmallAppId);
        }
        return json;
    }
}
