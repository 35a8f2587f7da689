/*
 * Reads and writes the one string field of PlayableExtraHandler.ExtraInfo through a JSONObject.
 * parseJson and toJson cast the model and delegate to static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.PlayableExtraHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class PlayableExtraParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readFields((PlayableExtraHandler.ExtraInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((PlayableExtraHandler.ExtraInfo) jsonModel, jsonObject);
    }

    /**
     * A null source leaves info untouched, and a missing key gives optString's empty string.
     */
    private static void readFields(PlayableExtraHandler.ExtraInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.playableExtraData = json.optString(StringDecoder.decode(new byte[]{}, 187));
        // optString yields "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(info.playableExtraData)) {
            info.playableExtraData = "";
        }
    }

    private static JSONObject writeFields(PlayableExtraHandler.ExtraInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String playableExtraData = info.playableExtraData;
        // Null and empty strings are omitted, so the output has no key at all and a later read
        // yields an empty string.
        if (playableExtraData != null && !playableExtraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 73), info.playableExtraData);
        }
        // The returned object is the caller's own when one was given.
        return json;
    }
}
