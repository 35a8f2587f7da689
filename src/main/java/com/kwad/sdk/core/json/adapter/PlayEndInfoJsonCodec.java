/*
 * Serializes a PlayEndInfo, made of two int fields (type and showLandingPage3) and two nested
 * models (an ad web card and an end top toolbar), to and from JSON. parseJson and toJson cast the
 * model and delegate to private helpers. Reading builds fresh nested models, and writing skips
 * zero ints.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo.PlayEndInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringprotect.runtime.codec.core.impl.StringDecoder;

import org.json.JSONObject;

public final class PlayEndInfoJsonCodec implements JsonConverter {
    private static void readFromJson(PlayEndInfo playEndInfo, JSONObject json) {
        // A null json leaves both ints and both nested models untouched.
        if (json == null) {
            return;
        }
        // Both ints fall back to 0 when their key is missing or not numeric.
        playEndInfo.type = json.optInt(NativeStringDecoder.decodeString(new byte[0], 250));
        playEndInfo.showLandingPage3 = json.optInt(StringDecoder.decodeString(new byte[0], 243));
        // New nested instances replace the old ones on every read. If a key is absent, its nested
        // parseJson receives null from optJSONObject.
        PlayEndInfo.AdWebCardInfo adWebCardInfo = new PlayEndInfo.AdWebCardInfo();
        playEndInfo.adWebCardInfo = adWebCardInfo;
        adWebCardInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 78)));
        PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo = new PlayEndInfo.EndTopToolBarInfo();
        playEndInfo.endTopToolBarInfo = endTopToolBarInfo;
        endTopToolBarInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 108)));
    }

    private static JSONObject writeToJson(PlayEndInfo playEndInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int type = playEndInfo.type;
        // A zero int is not written, since reading an absent key restores 0, so the value survives
        // a round trip. The same holds for showLandingPage3 below.
        if (type != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 54), type);
        }
        int showLandingPage3 = playEndInfo.showLandingPage3;
        if (showLandingPage3 != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[0], 38), showLandingPage3);
        }
        // Both nested models are passed to putModel with no check on the caller's side.
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 242), playEndInfo.adWebCardInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 53), playEndInfo.endTopToolBarInfo);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((PlayEndInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((PlayEndInfo) jsonModel, json);
    }
}
