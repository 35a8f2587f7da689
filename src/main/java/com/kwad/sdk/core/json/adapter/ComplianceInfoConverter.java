/*
 * Reads and writes the four int settings of AdInfo.ComplianceInfo on a JSONObject. The public
 * methods cast the model and hand off to static helpers; the converter keeps no state. Missing or
 * non-numeric keys read as 0 through optInt, and writing leaves out every field equal to 0, so a 0
 * and an absent key are treated alike in both directions.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoding.StringDecoder;

import org.json.JSONObject;

public final class ComplianceInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readComplianceInfo((AdInfo.ComplianceInfo) jsonModel, jSONObject);
    }

    private static void readComplianceInfo(AdInfo.ComplianceInfo complianceInfo, JSONObject jSONObject) {
        // With a null object the model keeps its current values.
        if (jSONObject == null) {
            return;
        }
        complianceInfo.materialJumpType = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 114));
        complianceInfo.actionBarType = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 54));
        complianceInfo.describeBarType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 247));
        complianceInfo.titleBarTextSwitch = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 186));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeComplianceInfo((AdInfo.ComplianceInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeComplianceInfo(AdInfo.ComplianceInfo complianceInfo, JSONObject jSONObject) {
        // A caller can pass an object to add into; only when it is null is a new one made, and
        // that same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is written under a key decoded separately from the read side, so a renamed
        // key has to be changed in both helpers.
        if (complianceInfo.materialJumpType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 237), complianceInfo.materialJumpType);
        }
        if (complianceInfo.actionBarType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 181), complianceInfo.actionBarType);
        }
        if (complianceInfo.describeBarType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 67), complianceInfo.describeBarType);
        }
        if (complianceInfo.titleBarTextSwitch != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 232), complianceInfo.titleBarTextSwitch);
        }
        return jSONObject;
    }
}
