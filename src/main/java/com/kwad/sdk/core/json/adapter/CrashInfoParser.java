/*
 * Converts a CrashReport to and from JSON by passing its single nested reportData object to
 * ReportData. parseJson reads the nested object stored under one key, and toJson writes it back
 * through JsonUtils.putModel. Both entry points cast the generic JsonModel, so any other model
 * type throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.CrashReport;
import com.kwad.sdk.crash.online.monitor.model.ReportData;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.impl.StringDecoder;

import org.json.JSONObject;

public final class CrashInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        readFields((CrashReport) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return writeFields((CrashReport) model, jsonObject);
    }

    private static void readFields(CrashReport crashReport, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A fresh ReportData replaces any earlier one on each non-null parse, so no values from a
        // previous parse survive.
        crashReport.reportData = new ReportData();
        crashReport.reportData.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 158)));
    }

    private static JSONObject writeFields(CrashReport crashReport, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putModel(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 64), crashReport.reportData);
        return jSONObject;
    }
}
