/*
 * Moves the integer reward time of a RewardTimeInfo to and from a JSONObject, using keys made at
 * runtime by decoder calls. toJson fills the object it is passed, or a new one when it gets null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.RewardTimeInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class RewardTimeSerializer implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        RewardTimeInfo t = (RewardTimeInfo) jsonModel;
        if (json != null) {
            // optInt gives 0 when the key is missing or is not a number. A null json leaves the
            // field as it was.
            t.rewardTime = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 1));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        RewardTimeInfo t = (RewardTimeInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // A reward time of 0 is left out, which is the same value optInt yields for a missing key.
        if (t.rewardTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 180), t.rewardTime);
        }
        return json;
    }
}
