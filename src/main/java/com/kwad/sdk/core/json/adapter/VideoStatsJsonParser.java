/*
 * Converts a VideoStatsInfo between the model and a JSONObject. The model holds played time, start
 * and end times, video duration, play count, video URL, the llsid, creativeId and pageId
 * identifiers, and extra info. parseJson returns early on null json. Otherwise it overwrites every
 * field, with 0 or "" when a key is missing, and it maps JSON nulls in the two text fields to "".
 * toJson writes into the supplied object, or a new one, and drops every zero number and every null
 * or empty string. All keys are obtained from StringDecoder or NativeStringDecoder calls at run
 * time.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.video.report.model.VideoStatsInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcipher.runtime.codec.decoder.impl.StringDecoder;

import org.json.JSONObject;

public final class VideoStatsJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A model that is not a VideoStatsInfo fails this cast before json is even checked.
        VideoStatsInfo videoStatsInfo = (VideoStatsInfo) jsonModel;
        if (json == null) {
            return;
        }

        // The time and duration values are read as long. optLong returns 0 when a key is missing
        // or its value is not numeric, so an absent endTime looks the same as 0.
        videoStatsInfo.playedTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{},178));
        videoStatsInfo.startTime = json.optLong(NativeStringDecoder.decodeString(new byte[]{},171));
        videoStatsInfo.endTime = json.optLong(StringDecoder.decode(new byte[]{},164));
        videoStatsInfo.videoDuration = json.optLong(StringDecoder.decode(new byte[]{},153));
        // playCount alone is read as an int. A value above Integer.MAX_VALUE is converted by
        // optInt rather than rejected.
        videoStatsInfo.playCount = json.optInt(StringDecoder.decode(new byte[]{},160));
        videoStatsInfo.videoUrl = json.optString(StringDecoder.decode(new byte[]{},29));
        // A JSON null comes back from optString as "null" and is cleared to "", the same as a
        // missing key.
        if (JSONObject.NULL.toString().equals(videoStatsInfo.videoUrl)) {
            videoStatsInfo.videoUrl = "";
        }

        // The three identifiers are long values that default to 0 when absent.
        videoStatsInfo.llsid = json.optLong(StringDecoder.decode(new byte[]{},117));
        videoStatsInfo.creativeId = json.optLong(StringDecoder.decode(new byte[]{},85));
        videoStatsInfo.pageId = json.optLong(NativeStringDecoder.decodeString(new byte[]{},146));
        videoStatsInfo.extraInfo = json.optString(StringDecoder.decode(new byte[]{},48));
        // extraInfo gets the same "null" to "" mapping as videoUrl.
        if (JSONObject.NULL.toString().equals(videoStatsInfo.extraInfo)) {
            videoStatsInfo.extraInfo = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        VideoStatsInfo videoStatsInfo = (VideoStatsInfo) jsonModel;
        // A null target is replaced with a new JSONObject, so the method always returns a non-null
        // object.
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field is written only when it is non-zero. For example, a playCount of 0 is
        // omitted and a playCount of 3 is written.
        if (videoStatsInfo.playedTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},157), videoStatsInfo.playedTime);
        }
        if (videoStatsInfo.startTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},52), videoStatsInfo.startTime);
        }
        if (videoStatsInfo.endTime != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},156), videoStatsInfo.endTime);
        }
        if (videoStatsInfo.videoDuration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},59), videoStatsInfo.videoDuration);
        }
        if (videoStatsInfo.playCount != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},86), videoStatsInfo.playCount);
        }
        // A null or empty videoUrl is left out.
        if (videoStatsInfo.videoUrl != null && !videoStatsInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},52), videoStatsInfo.videoUrl);
        }

        // Identifiers equal to 0 are omitted, like the other numbers.
        if (videoStatsInfo.llsid != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},34), videoStatsInfo.llsid);
        }

        if (videoStatsInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},157), videoStatsInfo.creativeId);
        }
        if (videoStatsInfo.pageId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},190), videoStatsInfo.pageId);
        }
        // extraInfo is written only when it is non-null and non-empty.
        if (videoStatsInfo.extraInfo != null && !videoStatsInfo.extraInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},254), videoStatsInfo.extraInfo);
        }
        return json;
    }
}
