/*
 * Maps an AdInfo.AdFeedInfo to and from a JSONObject holding two integer fields. parseJson copies
 * both ints out of the object, and toJson writes them back, each under a key produced by a decoder
 * call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

// Zero values are left out when writing.
public final class AdFeedInfoParser implements JsonConverter {
    /**
     * The model is left untouched when json is null. Otherwise each field is overwritten, and a
     * missing or non-numeric key sets it to 0 through optInt.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.AdFeedInfo adFeedInfo = (AdInfo.AdFeedInfo) jsonModel;
        if (json == null) {
            return;
        }
        adFeedInfo.videoSoundType = json.optInt(StringDecoder.decodeString(new byte[]{}, 40));
        adFeedInfo.videoAutoPlayType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 80));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.AdFeedInfo adFeedInfo = (AdInfo.AdFeedInfo) jsonModel;
        // A caller-supplied object is added to in place; only a null argument gets a fresh object.
        if (json == null) {
            json = new JSONObject();
        }
        int videoSoundType = adFeedInfo.videoSoundType;
        if (videoSoundType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 235), videoSoundType);
        }
        int videoAutoPlayType = adFeedInfo.videoAutoPlayType;
        if (videoAutoPlayType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 68), videoAutoPlayType);
        }
        return json;
    }
}
