/*
 * Reads and writes CommercialEvent fields: three long ids, two template strings, a publish type,
 * an error code and message, and several int type fields. parseJson and toJson cast the model and
 * delegate to static helpers whose keys come from decode calls. optLong and optInt give 0 for
 * missing keys, and strings that read as "null" are reset to "". toJson writes a field only when
 * it is non-zero or a non-empty string, so a model left at its defaults adds no keys at all.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.extra.CommercialEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.internal.support.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * CommercialEvent 专用的 JsonConverter 实现。
 * <p>
 * 字段键名以加密形式保存，运行时解码。
 * </p>
 */
public final class CommercialEventJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the model is not a CommercialEvent.
        parseCommercialFields((CommercialEvent) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildCommercialJson((CommercialEvent) jsonModel, json);
    }

    private static void parseCommercialFields(CommercialEvent model, JSONObject json) {
        // A null object returns without resetting any field.
        if (json == null) return;

        // Missing or non-numeric values become 0, and optLong also accepts numeric strings.
        model.creativeId = json.optLong(NativeStringDecoder.decode(new byte[]{}, 134));
        model.llsid = json.optLong(NativeStringDecoder.decode(new byte[]{}, 20));
        model.posId = json.optLong(NativeStringDecoder.decode(new byte[]{}, 18));

        model.templateId = json.optString(NativeStringDecoder.decode(new byte[]{}, 120));
        // The literal text "null", which a JSON null can produce, is treated the same as a missing
        // key.
        if (JSONObject.NULL.toString().equals(model.templateId)) {
            model.templateId = "";
        }
        model.templateVersion = json.optString(StringDecoder.decode(new byte[]{}, 160));
        if (JSONObject.NULL.toString().equals(model.templateVersion)) {
            model.templateVersion = "";
        }

        // optInt gives 0 when the key is missing or the value cannot be read as a number.
        model.tkPublishType = json.optInt(StringDecoder.decode(new byte[]{}, 36));
        model.errorCode = json.optInt(NativeStringDecoder.decode(new byte[]{}, 137));
        // The error message follows the same "null" to "" rule as the template strings.
        model.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, 178));
        if (JSONObject.NULL.toString().equals(model.errorMsg)) {
            model.errorMsg = "";
        }

        model.campaignType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 131));
        model.ocpcActionType = json.optInt(StringDecoder.decode(new byte[]{}, 200));

        model.industryFirstLevelId = json.optInt(NativeStringDecoder.decode(new byte[]{}, 81));
        model.adOperationType = json.optInt(StringDecoder.decode(new byte[]{}, 166));
        model.webUriSourceType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 80));
    }

    private static JSONObject buildCommercialJson(CommercialEvent model, JSONObject json) {
        // A null target means a new object is built; a non-null one is added to and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero means unset. For example, creativeId 0 writes no key, and parsing that output gives
        // 0 again, so defaults survive a round trip.
        if (model.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 234), model.creativeId);
        }
        if (model.llsid != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 112), model.llsid);
        }
        if (model.posId != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 254), model.posId);
        }
        // Null and "" are skipped, but a string made only of spaces is still written.
        if (model.templateId != null && !model.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 76), model.templateId);
        }
        if (model.templateVersion != null && !model.templateVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 74), model.templateVersion);
        }
        if (model.tkPublishType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 96), model.tkPublishType);
        }
        // An error code of 0 is left out, just like the id fields.
        if (model.errorCode != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 183), model.errorCode);
        }
        if (model.errorMsg != null && !model.errorMsg.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 243), model.errorMsg);
        }
        // The int type fields below each use 0 as their unset value.
        if (model.campaignType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 144), model.campaignType);
        }
        if (model.ocpcActionType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 103), model.ocpcActionType);
        }
        if (model.industryFirstLevelId != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 202), model.industryFirstLevelId);
        }
        if (model.adOperationType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decode(new byte[]{}, 229), model.adOperationType);
        }
        if (model.webUriSourceType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 13), model.webUriSourceType);
        }
        // The result is the caller's object when one was given, so keys already in it stay unless
        // a written key replaces them.
        return json;
    }
}
