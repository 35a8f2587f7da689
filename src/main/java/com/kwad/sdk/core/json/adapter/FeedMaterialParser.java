/*
 * Maps a feed MaterialInfo (type, URL and creative id) to and from JSON. Reading uses the opt*
 * getters, so absent keys fall back to 0 or the empty string instead of throwing. Writing skips
 * any field still at that default, so a write followed by a read restores the same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.impl.StringDecoder;

import org.json.JSONObject;

public final class FeedMaterialParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((FeedPageInfo.MaterialInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((FeedPageInfo.MaterialInfo) model, json);
    }

    /**
     * A null object returns early and leaves every field of info as it was.
     */
    private static void readFields(FeedPageInfo.MaterialInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.materialType = json.optInt(StringDecoder.decode(new byte[]{}, 103));
        info.materialUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 24));
        // optString yields the text "null" for a JSON null value
        if (JSONObject.NULL.toString().equals(info.materialUrl)) {
            info.materialUrl = "";
        }
        info.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 231));
    }

    /**
     * Fills the caller's object when one is given, otherwise a new one, and returns whichever was
     * used.
     */
    private static JSONObject writeFields(FeedPageInfo.MaterialInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Zero is never written: materialType 0 produces no key, and optInt yields 0 again on the
        // next read.
        if (info.materialType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 234), info.materialType);
        }

        if (info.materialUrl != null && !info.materialUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 234), info.materialUrl);
        }

        if (info.creativeId != 0L) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 36), info.creativeId);
        }

        return json;
    }
}
