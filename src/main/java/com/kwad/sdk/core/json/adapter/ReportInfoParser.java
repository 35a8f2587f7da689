/*
 * Converts a ReportAction.ReportDetail's count and duration ints to and from JSON through
 * readFields and writeFields. optInt turns an absent key into 0, and writeFields omits zero
 * fields, so both sides treat 0 as unset.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportAction.ReportDetail;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class ReportInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other model type.
        readFields((ReportDetail) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((ReportDetail) obj, jSONObject);
    }

    private static void readFields(ReportDetail obj, JSONObject jSONObject) {
        Object obj2 = obj;
        JSONObject jSONObject2 = jSONObject;
        // A null JSON object leaves reportCount and reportDuration untouched.
        if (jSONObject2 != null) {
            ((ReportDetail) obj2).reportCount = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 110));
            ((ReportDetail) obj2).reportDuration = jSONObject2.optInt(StringDecoder.decodeString(new byte[]{}, 120));
        }
    }

    private static JSONObject writeFields(ReportDetail obj, JSONObject jSONObject) {
        // Fills the caller's object, or a new one when null is passed, and returns that instance.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        if (((ReportDetail) obj).reportCount != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 130),
                    ((ReportDetail) obj).reportCount);
        }
        // For example, a reportDuration of 0 produces no key and reads back as 0.
        if (((ReportDetail) obj).reportDuration != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 226),
                    ((ReportDetail) obj).reportDuration);
        }
        return jSONObject2;
    }
}
