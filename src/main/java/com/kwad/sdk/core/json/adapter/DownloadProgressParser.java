/*
 * Converts a DownloadProgressHandler.ProgressData to and from a JSONObject through the
 * JsonConverter pair. parseJson reads progress, status and totalBytes with the opt getters. toJson
 * writes back only the fields that differ from their zero default. Both entry points cast the
 * model and hand off to a private static helper, and every key name comes from a decoder call made
 * at that moment.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class DownloadProgressParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if any other JsonModel type is passed, before any
        // field is touched.
        parseProgress((DownloadProgressHandler.ProgressData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildProgress((DownloadProgressHandler.ProgressData) jsonModel, jSONObject);
    }

    private static void parseProgress(DownloadProgressHandler.ProgressData progressData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optDouble gives NaN when the key is absent, so a missing progress becomes NaN; status
        // and totalBytes fall back to 0 instead.
        progressData.progress = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 27));
        progressData.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 181));
        progressData.totalBytes = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 208));
    }

    private static JSONObject buildProgress(DownloadProgressHandler.ProgressData progressData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        double progress = progressData.progress;
        // Only a nonzero progress is written, and NaN also passes this test because NaN never
        // compares equal to 0.0.
        if (progress != 0.0d) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 14), progress);
        }
        int status = progressData.status;
        if (status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 214), status);
        }
        long totalBytes = progressData.totalBytes;
        if (totalBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 5), totalBytes);
        }
        return jSONObject;
    }
}
