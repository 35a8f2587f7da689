/*
 * Converts an SDKInitMsg between its model and a JSONObject: the public JsonConverter methods cast
 * the model and pass it to readFields and writeFields. The message carries two long durations,
 * several int counters and flags, and an error string. On read, missing numbers default to 0 and
 * the string defaults to "". The exception is initStatus, whose fallback is parsed from a decoded
 * string. On write, zero and empty values are skipped, but initStatus is always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcrypt.runtime.internal.codec.text.StringDecoder;

import org.json.JSONObject;

public final class SdkInitMsgParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Throws ClassCastException if the model is not an SDKInitMsg.
        readFields((SDKInitMsg) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((SDKInitMsg) jsonModel, jsonObject);
    }

    private static void readFields(SDKInitMsg sdkInitMsg, JSONObject jsonObject) {
        // Null input returns early, so the model keeps whatever values it already held.
        if (jsonObject == null) {
            return;
        }
        // optLong gives 0 for a missing or non-numeric value, which matches the zero check that
        // skips these fields on write.
        sdkInitMsg.launchIntervalTime = jsonObject.optLong(NativeStringDecoder.decode(new byte[]{}, 60));
        sdkInitMsg.totalDurationTime = jsonObject.optLong(NativeStringDecoder.decode(new byte[]{}, 1));
        // When the key is absent or not numeric, optInt returns the second argument instead of 0.
        // That argument is parsed by new Integer from a decoded string.
        sdkInitMsg.initStatus = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 182), new Integer(StringDecoder.decode(new byte[]{}, 83)).intValue());
        sdkInitMsg.errorReason = jsonObject.optString(NativeStringDecoder.decode(new byte[]{}, 148));
        // Both JSON null, which optString renders as "null", and a literal "null" string become
        // "".
        if (JSONObject.NULL.toString().equals(sdkInitMsg.errorReason)) {
            sdkInitMsg.errorReason = "";
        }
        sdkInitMsg.initCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 141));
        sdkInitMsg.initProcess = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 95));
        sdkInitMsg.initThread = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 110));
        sdkInitMsg.intDynamicSDK = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 12));
        sdkInitMsg.intBuildNumber = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 72));
    }

    private static JSONObject writeFields(SDKInitMsg sdkInitMsg, JSONObject jsonObject) {
        // When the caller passes an object, it is filled and returned; a fresh one is built only
        // for null.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (sdkInitMsg.launchIntervalTime != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 179), sdkInitMsg.launchIntervalTime);
        }
        if (sdkInitMsg.totalDurationTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 92), sdkInitMsg.totalDurationTime);
        }
        // There is no zero check here. A missing initStatus reads back as the fallback, so writing
        // it every time lets any stored value, including 0, read back unchanged.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 122), sdkInitMsg.initStatus);
        // A null or empty reason is omitted and reads back as "".
        if (sdkInitMsg.errorReason != null && !sdkInitMsg.errorReason.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 217), sdkInitMsg.errorReason);
        }
        if (sdkInitMsg.initCount != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 219), sdkInitMsg.initCount);
        }
        if (sdkInitMsg.initProcess != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 147), sdkInitMsg.initProcess);
        }
        if (sdkInitMsg.initThread != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 61), sdkInitMsg.initThread);
        }
        if (sdkInitMsg.intDynamicSDK != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 9), sdkInitMsg.intDynamicSDK);
        }
        if (sdkInitMsg.intBuildNumber != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 204), sdkInitMsg.intBuildNumber);
        }
        return jsonObject;
    }
}
