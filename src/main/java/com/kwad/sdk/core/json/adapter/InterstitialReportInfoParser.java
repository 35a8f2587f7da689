/*
 * Maps an InterstitialReportInfo to and from a JSONObject for the JsonConverter contract. The
 * fields cover status and type codes, load, render, download and playback durations and sizes,
 * identifiers, a video URL, abParams and a visible percentage. parseJson fills every field with
 * opt getters, so absent keys become 0, an empty string or NaN instead of throwing. toJson writes
 * only non-default fields, so a zero or empty value is dropped and reads back as the same default.
 * Each key name comes from a StringDecoder or NativeStringDecoder call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.decoder.core.StringDecoder;

import org.json.JSONObject;

public final class InterstitialReportInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Casting here means a wrong model type fails with ClassCastException before any field is
        // read or written.
        parseReportInfo((InterstitialReportInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildReportInfo((InterstitialReportInfo) jsonModel, jSONObject);
    }

    /**
     * A null object returns at once and leaves every field of the report with whatever value it
     * already held; nothing is reset.
     */
    private static void parseReportInfo(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // int fields use optInt and long fields use optLong; a missing key or a value that cannot
        // be coerced to a number yields 0 rather than an exception.
        interstitialReportInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 52));
        interstitialReportInfo.type = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 142));
        interstitialReportInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 200));
        interstitialReportInfo.renderDuration = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 26));
        interstitialReportInfo.renderType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 82));
        interstitialReportInfo.expectedRenderType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 171));
        interstitialReportInfo.materialType = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 14));
        interstitialReportInfo.downloadDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 246));
        interstitialReportInfo.downloadType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 178));
        interstitialReportInfo.downloadSize = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 10));
        interstitialReportInfo.creativeId = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 244));
        interstitialReportInfo.videoUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 158));
        // optString yields "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
            interstitialReportInfo.videoUrl = "";
        }
        interstitialReportInfo.videoDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 150));
        interstitialReportInfo.playStartedDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 226));
        // Same JSON-null handling as videoUrl, so toJson later treats an abParams that came from a
        // JSON null the same as an absent one.
        interstitialReportInfo.abParams = jSONObject.optString(StringDecoder.decode(new byte[]{}, 162));
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
            interstitialReportInfo.abParams = "";
        }
        // These four fields are longs, so they are read with optLong; changing a field's type
        // means changing both this read and the matching write in buildReportInfo.
        interstitialReportInfo.actionType = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 218));
        interstitialReportInfo.callbackType = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 135));
        interstitialReportInfo.clickSceneType = jSONObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 19));
        interstitialReportInfo.itemClickType = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 152));
        // optDouble returns NaN, not 0, when the key is missing, so an absent visiblePercent
        // becomes NaN.
        interstitialReportInfo.visiblePercent = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 71));
    }

    /**
     * Writes into the supplied object when one is given, so its existing keys stay and are
     * overwritten only where a field is written. A null argument gets a fresh object instead, and
     * that instance is what comes back.
     */
    private static JSONObject buildReportInfo(InterstitialReportInfo interstitialReportInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int status = interstitialReportInfo.status;
        // Zero counts as unset: status 0 writes nothing, and parseJson reads the missing key back
        // as 0, so the value survives a round trip.
        if (status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 17), status);
        }
        int type = interstitialReportInfo.type;
        if (type != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 29), type);
        }
        long loadDataTime = interstitialReportInfo.loadDataTime;
        if (loadDataTime != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 34), loadDataTime);
        }
        long renderDuration = interstitialReportInfo.renderDuration;
        if (renderDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 205), renderDuration);
        }
        int renderType = interstitialReportInfo.renderType;
        if (renderType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 57), renderType);
        }
        int expectedRenderType = interstitialReportInfo.expectedRenderType;
        if (expectedRenderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 8), expectedRenderType);
        }
        int materialType = interstitialReportInfo.materialType;
        if (materialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 101), materialType);
        }
        long downloadDuration = interstitialReportInfo.downloadDuration;
        if (downloadDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 191), downloadDuration);
        }
        int downloadType = interstitialReportInfo.downloadType;
        if (downloadType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 94), downloadType);
        }
        long downloadSize = interstitialReportInfo.downloadSize;
        if (downloadSize != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 188), downloadSize);
        }
        long creativeId = interstitialReportInfo.creativeId;
        if (creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 240), creativeId);
        }
        String videoUrl = interstitialReportInfo.videoUrl;
        // Null and empty strings are both skipped; this mirrors the empty string parseReportInfo
        // stores for a missing or JSON-null key.
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 129), interstitialReportInfo.videoUrl);
        }
        long videoDuration = interstitialReportInfo.videoDuration;
        if (videoDuration != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 51), videoDuration);
        }
        long playStartedDuration = interstitialReportInfo.playStartedDuration;
        if (playStartedDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 211), playStartedDuration);
        }
        String abParams = interstitialReportInfo.abParams;
        if (abParams != null && !abParams.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 92), interstitialReportInfo.abParams);
        }
        long actionType = interstitialReportInfo.actionType;
        if (actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 81), actionType);
        }
        long callbackType = interstitialReportInfo.callbackType;
        if (callbackType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 108), callbackType);
        }
        long clickSceneType = interstitialReportInfo.clickSceneType;
        if (clickSceneType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 215), clickSceneType);
        }
        long itemClickType = interstitialReportInfo.itemClickType;
        if (itemClickType != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[]{}, 172), itemClickType);
        }
        double visiblePercent = interstitialReportInfo.visiblePercent;
        // NaN is unequal to 0.0, so a NaN produced by parseReportInfo for a missing key passes
        // this check and is handed to putValue.
        if (visiblePercent != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 0), visiblePercent);
        }
        // The caller gets back either the object it passed in, now with the nonzero fields added,
        // or the new one created above.
        return jSONObject;
    }
}
