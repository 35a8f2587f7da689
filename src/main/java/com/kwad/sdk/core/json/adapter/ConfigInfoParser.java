/*
 * Maps a ConfigInfo model to and from a JSONObject through the JsonConverter interface. parseJson
 * and toJson only cast the model and pass it to the private readFields and writeFields, which
 * handle one key per field: an int id and five strings. Each key comes from a decoder call at the
 * point of use. Reading fills absent fields with 0 or "", and writing leaves out those same
 * defaults, so a default value is stored as a missing key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.info.model.ConfigInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcrypt.runtime.internal.codec.text.StringDecoder;

import org.json.JSONObject;

public final class ConfigInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast requires a ConfigInfo; any other JsonModel type throws ClassCastException.
        readFields((ConfigInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((ConfigInfo) jsonModel, jsonObject);
    }

    private static void readFields(ConfigInfo configInfo, JSONObject jsonObject) {
        // A null object leaves every field of the model as it was, rather than resetting it to
        // defaults.
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 when the key is missing or its value can't be read as a number.
        configInfo.configId = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 86));
        configInfo.configKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, 9));
        // optString turns a JSON null into the text "null". This check maps that, and also a real
        // "null" string, to "", so callers see a single empty value. The same step follows each
        // string read below.
        if (JSONObject.NULL.toString().equals(configInfo.configKey)) {
            configInfo.configKey = "";
        }
        configInfo.configValue = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 211));
        if (JSONObject.NULL.toString().equals(configInfo.configValue)) {
            configInfo.configValue = "";
        }
        configInfo.configType = jsonObject.optString(StringDecoder.decode(new byte[]{}, 188));
        if (JSONObject.NULL.toString().equals(configInfo.configType)) {
            configInfo.configType = "";
        }
        configInfo.configGroup = jsonObject.optString(StringDecoder.decode(new byte[]{}, 83));
        if (JSONObject.NULL.toString().equals(configInfo.configGroup)) {
            configInfo.configGroup = "";
        }
        configInfo.configExtra = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 204));
        if (JSONObject.NULL.toString().equals(configInfo.configExtra)) {
            configInfo.configExtra = "";
        }
    }

    private static JSONObject writeFields(ConfigInfo configInfo, JSONObject jsonObject) {
        // With no target object a new one is made; otherwise keys are added to the caller's
        // object, which is then returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is left out, and because readFields reads a missing id as 0, the value still
        // round-trips.
        if (configInfo.configId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 87), configInfo.configId);
        }
        // Null and "" are both left out, so a null field comes back as "" after the next read.
        if (configInfo.configKey != null && !configInfo.configKey.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 25), configInfo.configKey);
        }
        if (configInfo.configValue != null && !configInfo.configValue.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 11), configInfo.configValue);
        }
        if (configInfo.configType != null && !configInfo.configType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 55), configInfo.configType);
        }
        if (configInfo.configGroup != null && !configInfo.configGroup.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 138), configInfo.configGroup);
        }
        if (configInfo.configExtra != null && !configInfo.configExtra.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 243), configInfo.configExtra);
        }
        return jsonObject;
    }
}
