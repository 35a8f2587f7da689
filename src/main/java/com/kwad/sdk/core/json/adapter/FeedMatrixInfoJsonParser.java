/*
 * Maps AdMatrixInfo.FeedInfo to and from JSON through its single nested interactionInfo model. The
 * public converter methods cast and delegate to static helpers. Parsing builds a new nested model
 * and lets it read its own sub-object. Serializing adds that nested model under one key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonHelper;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decode.StringDecoder;

import org.json.JSONObject;

public final class FeedMatrixInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdMatrixInfo.FeedInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.FeedInfo) model, json);
    }

    private static void parseJson(AdMatrixInfo.FeedInfo feedInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new AdInteractionInfo is made on every parse. Its parseJson gets whatever
        // optJSONObject returns, which is null when the key is missing or not an object.
        feedInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        feedInfo.interactionInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 168)));
    }

    private static JSONObject toJson(AdMatrixInfo.FeedInfo feedInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other converters, this writes the nested model with no null or empty check of
        // its own.
        JsonHelper.putModel(json, NativeStringDecoder.decode(new byte[]{}, 7), feedInfo.interactionInfo);
        return json;
    }
}
