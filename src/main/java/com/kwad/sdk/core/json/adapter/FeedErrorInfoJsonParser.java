/*
 * Reads and writes FeedErrorInfo as JSON, with four long fields: materialType, width, feedType and
 * errorType. The public methods cast the generic model and delegate to static helpers. Parsing
 * fills the model in place and does nothing on a null object. Serializing skips zero values and
 * returns either the caller's object or a newly created one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decode.StringDecoder;

import org.json.JSONObject;

public final class FeedErrorInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException when the model is not a FeedErrorInfo.
        parseJson((FeedErrorInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((FeedErrorInfo) model, json);
    }

    private static void parseJson(FeedErrorInfo feedErrorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong returns 0 for a missing or non-numeric key, so each absent field reads back as
        // 0.
        feedErrorInfo.materialType = json.optLong(NativeStringDecoder.decode(new byte[]{}, 150));
        feedErrorInfo.width = json.optLong(StringDecoder.decode(new byte[]{}, 255));
        feedErrorInfo.feedType = json.optLong(NativeStringDecoder.decode(new byte[]{}, 49));
        feedErrorInfo.errorType = json.optLong(NativeStringDecoder.decode(new byte[]{}, 248));
    }

    private static JSONObject toJson(FeedErrorInfo feedErrorInfo, JSONObject json) {
        // Passing null yields a fresh object, so the caller must use the return value rather than
        // its own argument.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset, so a parse then toJson of a JSON object without these keys writes
        // none of them back.
        if (feedErrorInfo.materialType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 61), feedErrorInfo.materialType);
        }
        if (feedErrorInfo.width != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 244), feedErrorInfo.width);
        }
        if (feedErrorInfo.feedType != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 15), feedErrorInfo.feedType);
        }
        if (feedErrorInfo.errorType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 40), feedErrorInfo.errorType);
        }
        return json;
    }
}
