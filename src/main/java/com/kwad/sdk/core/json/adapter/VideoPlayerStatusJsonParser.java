/*
 * Converts a VideoPlayerStatus's player type and player behavior between the model and a
 * JSONObject. A missing type reads as 0. A missing behavior takes a default that is parsed from a
 * decoded string on each call. On output, the type is skipped when it is 0, while the behavior is
 * always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcipher.runtime.codec.decoder.impl.StringDecoder;

import org.json.JSONObject;

public final class VideoPlayerStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        VideoPlayerStatus videoPlayerStatus = (VideoPlayerStatus) jsonModel;
        if (json == null) {
            return;
        }

        videoPlayerStatus.mVideoPlayerType = json.optInt(NativeStringDecoder.decodeString(new byte[]{},95));
        // new Integer parses the decoded fallback text on every call and throws
        // NumberFormatException if that text is not an integer.
        videoPlayerStatus.mVideoPlayerBehavior = json.optInt(StringDecoder.decode(new byte[]{},98),new Integer(NativeStringDecoder.decodeString(new byte[]{},206)));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        VideoPlayerStatus videoPlayerStatus = (VideoPlayerStatus) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // Only the type is written conditionally. A behavior of 0 is still emitted on the next
        // line.
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},11), videoPlayerStatus.mVideoPlayerType);
        }
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},27), videoPlayerStatus.mVideoPlayerBehavior);
        return json;
    }
}
