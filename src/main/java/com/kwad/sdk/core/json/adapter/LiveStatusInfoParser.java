/*
 * Maps a LiveStatusInfo live-room snapshot (status, durations, counts and display strings) to and
 * from JSON for the JsonConverter interface. parseJson fills every field from the object and turns
 * the literal text null into an empty string for the two display strings. toJson writes back only
 * fields that are non-zero or non-empty. Through that empty-string convention, a display field
 * read as null text or left absent is skipped on output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.live.LiveStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class LiveStatusInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseLiveStatusInfo((LiveStatusInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildLiveStatusInfoJson((LiveStatusInfo) jsonModel, jsonObject);
    }

    private static void parseLiveStatusInfo(LiveStatusInfo liveStatusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        liveStatusInfo.status = jsonObject.optInt(StringDecoder.decrypt(new byte[]{}, 126));
        // Durations are read with optLong, so values beyond the int range are kept; absent keys
        // give 0.
        liveStatusInfo.totalWatchingDuration = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 39));
        liveStatusInfo.watchingUserCount = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 125));
        // optString returns an empty string for an absent key, but a JSON null value can come back
        // as the text null, which the next check turns into an empty string.
        liveStatusInfo.displayWatchingUserCount = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 109));
        if (JSONObject.NULL.toString().equals(liveStatusInfo.displayWatchingUserCount)) {
            liveStatusInfo.displayWatchingUserCount = "";
        }
        liveStatusInfo.liveDuration = jsonObject.optLong(NativeStringDecoder.decodeString(new byte[]{}, 23));
        liveStatusInfo.likeUserCount = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 141));
        // The same null-text handling is applied to the like-count display string.
        liveStatusInfo.displayLikeUserCount = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(liveStatusInfo.displayLikeUserCount)) {
            liveStatusInfo.displayLikeUserCount = "";
        }
    }

    private static JSONObject buildLiveStatusInfoJson(LiveStatusInfo liveStatusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (liveStatusInfo.status != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 244), liveStatusInfo.status);
        }
        // The long field is compared with 0, so any non-zero duration, positive or negative, is
        // written.
        if (liveStatusInfo.totalWatchingDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 204), liveStatusInfo.totalWatchingDuration);
        }
        if (liveStatusInfo.watchingUserCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 255), liveStatusInfo.watchingUserCount);
        }
        // Null and empty display strings are both skipped. For example, a displayWatchingUserCount
        // of 12k is written, but an empty one is not.
        String str = liveStatusInfo.displayWatchingUserCount;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 168), liveStatusInfo.displayWatchingUserCount);
        }
        if (liveStatusInfo.liveDuration != 0) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 10), liveStatusInfo.liveDuration);
        }
        if (liveStatusInfo.likeUserCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 148), liveStatusInfo.likeUserCount);
        }
        String str2 = liveStatusInfo.displayLikeUserCount;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 14), liveStatusInfo.displayLikeUserCount);
        }
        return jsonObject;
    }
}
