/*
 * Converts StatusSender.StatusData, which carries one int status, to and from a JSONObject.
 * parseJson and toJson cast the JsonModel and forward to the helpers. A missing key parses as 0,
 * and a status of 0 is not written, so 0 and absence mean the same thing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.bridge.StatusSender;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import stringcodec.runtime.core.decode.support.StringDecoder;

import org.json.JSONObject;

/**
 * Converter for StatusSender.StatusData.
 */
public final class RewardStatusInfoConverter implements JsonConverter {

    @Override
    public void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((StatusSender.StatusData) jsonModel, json);
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((StatusSender.StatusData) jsonModel, json);
    }

    private static void parseFields(StatusSender.StatusData impl, JSONObject root) {
        // Null input leaves the status as it was.
        if (root == null) return;
        impl.status = root.optInt(StringDecoder.decode(new byte[]{}, 131));
    }

    private static JSONObject buildJson(StatusSender.StatusData impl, JSONObject root) {
        if (root == null) root = new JSONObject();
        // A status of 0 produces no key and parses back as 0.
        if (impl.status != 0) {
            JsonUtils.putValue(root, StringDecoder.decode(new byte[]{}, 88), impl.status);
        }
        return root;
    }
}
