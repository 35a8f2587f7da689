/*
 * Converts FeedWebViewInfo to and from JSON. It carries three strings (event, url and sceneId), a
 * long durationMs and an int timeType. The public JsonConverter methods cast the generic model and
 * delegate to private static helpers. Parsing overwrites the fields in place, and serializing adds
 * only populated fields to the given or a new object, which it returns.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decode.StringDecoder;

import org.json.JSONObject;

public final class FeedWebViewInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast fails with ClassCastException if the model is of another type.
        parseJson((FeedWebViewInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((FeedWebViewInfo) model, json);
    }

    private static void parseJson(FeedWebViewInfo feedWebViewInfo, JSONObject json) {
        // Nothing is changed on a null object, so the earlier field values stay.
        if (json == null) {
            return;
        }
        feedWebViewInfo.event = json.optString(NativeStringDecoder.decode(new byte[]{}, 121));
        // When the key holds JSONObject.NULL, optString yields the text "null". That text is
        // stored as an empty string, as for url and sceneId below, so toJson later skips it.
        if (JSONObject.NULL.toString().equals(feedWebViewInfo.event)) {
            feedWebViewInfo.event = "";
        }
        feedWebViewInfo.url = json.optString(StringDecoder.decode(new byte[]{}, 60));
        if (JSONObject.NULL.toString().equals(feedWebViewInfo.url)) {
            feedWebViewInfo.url = "";
        }
        feedWebViewInfo.sceneId = json.optString(StringDecoder.decode(new byte[]{}, 88));
        if (JSONObject.NULL.toString().equals(feedWebViewInfo.sceneId)) {
            feedWebViewInfo.sceneId = "";
        }
        // A missing or non-numeric duration reads as 0, which toJson then omits.
        feedWebViewInfo.durationMs = json.optLong(StringDecoder.decode(new byte[]{}, 26));
        feedWebViewInfo.timeType = json.optInt(StringDecoder.decode(new byte[]{}, 122));
    }

    private static JSONObject toJson(FeedWebViewInfo feedWebViewInfo, JSONObject json) {
        if (json == null) {
            // A null target gets a new object, so callers need the return value.
            json = new JSONObject();
        }
        String event = feedWebViewInfo.event;
        // A null or empty event is omitted. For example, event "" adds nothing, while event "load"
        // adds one entry.
        if (!(event == null || event.equals(""))) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 46), feedWebViewInfo.event);
        }
        String url = feedWebViewInfo.url;
        if (!(url == null || url.equals(""))) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 249), feedWebViewInfo.url);
        }
        String sceneId = feedWebViewInfo.sceneId;
        if (!(sceneId == null || sceneId.equals(""))) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 11), feedWebViewInfo.sceneId);
        }
        // A durationMs or timeType of 0 counts as unset and is not written.
        if (feedWebViewInfo.durationMs != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 241), feedWebViewInfo.durationMs);
        }
        if (feedWebViewInfo.timeType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 232), feedWebViewInfo.timeType);
        }
        return json;
    }
}
