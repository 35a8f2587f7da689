/*
 * Converts the integer playableOrientation of AdInfo.PlayableStyleInfo to and from a JSONObject,
 * casting the model and delegating to a static reader and writer.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class PlayableStyleParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((AdInfo.PlayableStyleInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((AdInfo.PlayableStyleInfo) jsonModel, jsonObject);
    }

    private static void readFields(AdInfo.PlayableStyleInfo playableStyleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is missing or holds no number.
        playableStyleInfo.playableOrientation = json.optInt(StringDecoder.decode(new byte[]{}, 71));
    }

    private static JSONObject writeFields(AdInfo.PlayableStyleInfo playableStyleInfo, JSONObject json) {
        // A null target is replaced by a new object, which is the one returned.
        if (json == null) {
            json = new JSONObject();
        }
        // An orientation of 0 is not written, so it reads back through optInt's 0 default.
        if (playableStyleInfo.playableOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 59), playableStyleInfo.playableOrientation);
        }
        return json;
    }
}
