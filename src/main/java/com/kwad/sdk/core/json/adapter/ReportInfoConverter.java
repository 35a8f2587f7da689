/*
 * Converts a ReportInfo between its fields and a JSONObject: two long ids, two ints and a source
 * string. parseJson and toJson cast the model and call static read and write helpers, with no
 * shared state. Reading takes 0 or "" for absent keys; writing drops any field left at 0, null or
 * "", so those defaults vanish from the output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoding.StringDecoder;

import org.json.JSONObject;

public final class ReportInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readReportInfo((ReportInfo) jsonModel, jSONObject);
    }

    private static void readReportInfo(ReportInfo reportInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong is used so ids beyond the int range read back whole; a missing key gives 0.
        reportInfo.llsid = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[0], 62));
        reportInfo.creativeId = jSONObject.optLong(StringDecoder.decodeString(new byte[0], 141));
        // Score and report type are plain ints and read as 0 when missing or non-numeric.
        reportInfo.score = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 175));
        reportInfo.reportType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 66));
        reportInfo.source = jSONObject.optString(NativeStringDecoder.decodeString(new byte[0], 255));
        // An explicit JSON null comes back from optString as the text "null" and is mapped to "".
        if (JSONObject.NULL.toString().equals(reportInfo.source)) {
            reportInfo.source = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeReportInfo((ReportInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeReportInfo(ReportInfo reportInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A zero long is treated as unset and not written; an llsid of 0, for example, produces no
        // key at all.
        if (reportInfo.llsid != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 252), reportInfo.llsid);
        }
        if (reportInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 117), reportInfo.creativeId);
        }
        if (reportInfo.score != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 185), reportInfo.score);
        }
        if (reportInfo.reportType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 176), reportInfo.reportType);
        }
        if (reportInfo.source != null && !reportInfo.source.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 66), reportInfo.source);
        }
        return jSONObject;
    }
}
