/*
 * Reads and writes the single integer state of a TachikomaPageInfo. parseJson sets state from the
 * object, or 0 when the key is missing or not numeric. toJson adds it only when it is non-zero, so
 * a state of 0 and an absent key look the same.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strguard.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

// Zero is left out when writing.
public final class TachikomaPageInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        TachikomaPageInfo tachikomaPageInfo = (TachikomaPageInfo) jsonModel;
        if (json == null) {
            return;
        }
        // optInt also converts numeric strings and truncates doubles, so "3" and 3.7 both give 3.
        tachikomaPageInfo.state = json.optInt(StringDecoder.decodeString(new byte[]{}, 6));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        TachikomaPageInfo tachikomaPageInfo = (TachikomaPageInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int state = tachikomaPageInfo.state;
        if (state != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 138), state);
        }
        return json;
    }
}
