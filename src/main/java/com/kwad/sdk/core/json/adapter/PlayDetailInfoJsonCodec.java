/*
 * Reads and writes a PlayDetailInfo made of an int type and six nested models: web card, top
 * toolbar, action bar, patch ad, common info and draw ad. Reading replaces each nested model with
 * a new instance and lets that instance parse its own sub-object. Writing emits the type only when
 * it is non-zero and passes every nested model to putModel. The public parseJson and toJson cast
 * the generic model and delegate to the private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo.PlayDetailInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringprotect.runtime.codec.core.impl.StringDecoder;

import org.json.JSONObject;

public final class PlayDetailInfoJsonCodec implements JsonConverter {
    private static void readFromJson(PlayDetailInfo playDetailInfo, JSONObject json) {
        // Returning here happens before any nested model is created, so a null json keeps the
        // existing nested references.
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric.
        playDetailInfo.type = json.optInt(NativeStringDecoder.decodeString(new byte[0], 153));
        // Each nested model is rebuilt on every read, whether or not its key exists. A missing
        // key, or one holding something other than an object, makes optJSONObject pass null to the
        // nested parseJson.
        PlayDetailInfo.DetailWebCardInfo detailWebCardInfo = new PlayDetailInfo.DetailWebCardInfo();
        playDetailInfo.detailWebCardInfo = detailWebCardInfo;
        detailWebCardInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 241)));
        PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo = new PlayDetailInfo.DetailTopToolBarInfo();
        playDetailInfo.detailTopToolBarInfo = detailTopToolBarInfo;
        detailTopToolBarInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 126)));
        PlayDetailInfo.ActionBarInfo actionBarInfo = new PlayDetailInfo.ActionBarInfo();
        playDetailInfo.actionBarInfo = actionBarInfo;
        actionBarInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 238)));
        PlayDetailInfo.PatchAdInfo patchAdInfo = new PlayDetailInfo.PatchAdInfo();
        playDetailInfo.patchAdInfo = patchAdInfo;
        patchAdInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 83)));
        PlayDetailInfo.DetailCommonInfo detailCommonInfo = new PlayDetailInfo.DetailCommonInfo();
        playDetailInfo.detailCommonInfo = detailCommonInfo;
        detailCommonInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 35)));
        PlayDetailInfo.DrawAdInfo drawAdInfo = new PlayDetailInfo.DrawAdInfo();
        playDetailInfo.drawAdInfo = drawAdInfo;
        drawAdInfo.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[0], 164)));
    }

    private static JSONObject writeToJson(PlayDetailInfo playDetailInfo, JSONObject json) {
        // A non-null json is filled in place and returned, so callers can merge these fields into
        // an existing object.
        if (json == null) {
            json = new JSONObject();
        }
        int type = playDetailInfo.type;
        // A type of 0 is omitted because an absent key reads back as 0 anyway.
        if (type != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 144), type);
        }
        // All six nested models are handed to putModel with no null check here, in the same order
        // they are read.
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 214), playDetailInfo.detailWebCardInfo);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 91), playDetailInfo.detailTopToolBarInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 49), playDetailInfo.actionBarInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 161), playDetailInfo.patchAdInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 144), playDetailInfo.detailCommonInfo);
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 186), playDetailInfo.drawAdInfo);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any JsonModel that is not a PlayDetailInfo.
        readFromJson((PlayDetailInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((PlayDetailInfo) jsonModel, json);
    }
}
