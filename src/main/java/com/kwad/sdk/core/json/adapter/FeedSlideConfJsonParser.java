/*
 * Reads and writes FeedSlideConf as JSON, holding two int bounds, maxRange and minRange. The
 * public methods cast the generic model and delegate to static helpers. Parsing fills the fields
 * in place, and serializing emits each bound only when it is non-zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonHelper;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decode.StringDecoder;

import org.json.JSONObject;

public final class FeedSlideConfJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // Any model that is not a FeedSlideConf makes this cast throw ClassCastException.
        parseJson((FeedSlideConf) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((FeedSlideConf) model, json);
    }

    private static void parseJson(FeedSlideConf feedSlideConf, JSONObject json) {
        // A null object leaves both bounds untouched rather than resetting them.
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric key. A config without these keys therefore
        // ends with both bounds at 0.
        feedSlideConf.maxRange = json.optInt(NativeStringDecoder.decode(new byte[]{}, 149));
        feedSlideConf.minRange = json.optInt(NativeStringDecoder.decode(new byte[]{}, 226));
    }

    private static JSONObject toJson(FeedSlideConf feedSlideConf, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A bound of 0 is treated as unset, so a configuration of maxRange 0 and minRange 0
        // produces an empty object.
        if (feedSlideConf.maxRange != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 135), feedSlideConf.maxRange);
        }
        if (feedSlideConf.minRange != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 194), feedSlideConf.minRange);
        }
        return json;
    }
}
