/*
 * Converts an extra info model to and from a JSONObject, including two nested models: a detail
 * object and a subInfo that is itself an ExtraInfo. Reading sets three strings and a flag, then
 * builds fresh nested instances and hands each its matching sub-object. Writing adds the
 * non-default scalars and passes both nested models to JsonUtils.putJsonModel whatever their
 * state.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.trace.extra.ExtraInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.protect.runtime.codec.keyed.KeyedStringDecoder;

import org.json.JSONObject;

public final class ExtraInfoParser
        implements JsonConverter {
    /**
     * A null json returns before the nested models are created, so detail and subInfo keep
     * whatever they held.
     */
    private static void readExtraInfo(ExtraInfo extraInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        extraInfo.pageName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 12));
        if (JSONObject.NULL.toString().equals(extraInfo.pageName)) {
            extraInfo.pageName = "";
        }
        extraInfo.pageUrl = json.optString(KeyedStringDecoder.decode(new byte[]{}, 150));
        if (JSONObject.NULL.toString().equals(extraInfo.pageUrl)) {
            extraInfo.pageUrl = "";
        }
        // optBoolean gives false when the key is missing or its value is not a boolean or a
        // "true"/"false" string.
        extraInfo.enabled = json.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 118));
        extraInfo.extraText = json.optString(KeyedStringDecoder.decode(new byte[]{}, 111));
        if (JSONObject.NULL.toString().equals(extraInfo.extraText)) {
            extraInfo.extraText = "";
        }
        // nested models are always created, even when the key is missing
        extraInfo.detail = new ExtraInfo.Detail();
        // optJSONObject returns null when the key is missing or its value is not a JSON object, so
        // the nested parseJson may receive null.
        extraInfo.detail.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 87)));
        // Earlier detail and subInfo objects are replaced on each read, not updated, so references
        // held elsewhere to the old instances no longer reflect the model.
        extraInfo.subInfo = new ExtraInfo();
        extraInfo.subInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 230)));
    }

    private static JSONObject writeExtraInfo(ExtraInfo extraInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String pageName = extraInfo.pageName;
        if (pageName != null && !pageName.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 23), extraInfo.pageName);
        }
        String pageUrl = extraInfo.pageUrl;
        if (pageUrl != null && !pageUrl.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 45), extraInfo.pageUrl);
        }
        // Only true is written, so false cannot be told apart from a missing entry.
        if (extraInfo.enabled) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 170), extraInfo.enabled);
        }
        String extraText = extraInfo.extraText;
        if (extraText != null && !extraText.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 105), extraInfo.extraText);
        }
        // The nested models are handed over whether or not they are set, while the scalar fields
        // above are filtered first.
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 107), extraInfo.detail);
        JsonUtils.putJsonModel(json, NativeStringDecoder.decodeString(new byte[]{}, 132), extraInfo.subInfo);
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readExtraInfo((ExtraInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeExtraInfo((ExtraInfo) jsonModel, json);
    }
}
