/*
 * Maps a PhotoInfo.VideoInfo to and from a JSONObject, covering the URL, manifest, first frame,
 * duration, size, width and height, and four ratio values. parseJson leaves the model untouched
 * when json is null. Otherwise it fills every field, using org.json fallbacks for missing keys: ""
 * for text, 0 for integers, and NaN or a decoded default for ratios. toJson builds or extends a
 * JSONObject. It skips empty strings and zero numbers, but always writes widthRatio and
 * heightRatio. Each key comes from a StringDecoder or NativeStringDecoder call made during the
 * method.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcipher.runtime.codec.decoder.impl.StringDecoder;

import org.json.JSONObject;

public final class VideoInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast comes before the null check, so a model of the wrong class throws whatever json
        // is.
        PhotoInfo.VideoInfo videoInfo = (PhotoInfo.VideoInfo) jsonModel;
        if (json == null) {
            return;
        }

        videoInfo.videoUrl = json.optString(NativeStringDecoder.decodeString(new byte[]{},104));
        // A JSON null reads back as the text "null" through optString, so it is reset to "", the
        // value a missing key gives.
        if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
            videoInfo.videoUrl = "";
        }

        videoInfo.manifest = json.optString(StringDecoder.decode(new byte[]{},162));
        if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
            videoInfo.manifest = "";
        }

        videoInfo.firstFrame = json.optString(StringDecoder.decode(new byte[]{},65));
        if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
            videoInfo.firstFrame = "";
        }

        // optLong and optInt return 0 for a missing or non-numeric value. For example, a missing
        // height leaves height at 0.
        videoInfo.duration = json.optLong(StringDecoder.decode(new byte[]{},204));
        videoInfo.size = json.optInt(NativeStringDecoder.decodeString(new byte[]{},2));
        videoInfo.width = json.optInt(NativeStringDecoder.decodeString(new byte[]{},249));
        videoInfo.height = json.optInt(NativeStringDecoder.decodeString(new byte[]{},55));
        // optDouble with no fallback returns NaN, not 0, when the key is missing or its value is
        // not numeric. So leftRatio and topRatio can hold NaN.
        videoInfo.leftRatio = json.optDouble(NativeStringDecoder.decodeString(new byte[]{},38));
        videoInfo.topRatio = json.optDouble(NativeStringDecoder.decodeString(new byte[]{},39));
        // The fallback is built with new Double from a decoded string on every call, even when the
        // key is present. If that text is not a number, NumberFormatException is thrown.
        videoInfo.widthRatio = json.optDouble(StringDecoder.decode(new byte[]{},159),new Double(StringDecoder.decode(new byte[]{},108)));
        videoInfo.heightRatio = json.optDouble(NativeStringDecoder.decodeString(new byte[]{},198),new Double(NativeStringDecoder.decodeString(new byte[]{},16)));
    }


    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        PhotoInfo.VideoInfo videoInfo = (PhotoInfo.VideoInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty strings are left out of the output.
        if (videoInfo.videoUrl != null && !videoInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},65), videoInfo.videoUrl);
        }

        if (videoInfo.manifest != null && !videoInfo.manifest.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},188), videoInfo.manifest);
        }

        if (videoInfo.firstFrame != null && !videoInfo.firstFrame.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},177), videoInfo.firstFrame);
        }

        // Zero-valued numbers are left out. A width of 0 writes nothing, while 720 writes its key.
        if (videoInfo.duration != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},251), videoInfo.duration);
        }
        if (videoInfo.size != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},1), videoInfo.size);
        }
        if (videoInfo.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},158), videoInfo.width);
        }
        if (videoInfo.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},188), videoInfo.height);
        }
        // NaN compares unequal to 0, so a NaN leftRatio or topRatio passes this test and is handed
        // to putValue.
        if (videoInfo.leftRatio != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},184), videoInfo.leftRatio);
        }
        if (videoInfo.topRatio != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},150), videoInfo.topRatio);
        }
        // widthRatio and heightRatio are written unconditionally, so 0 and the parse fallback both
        // appear in the output.
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},57), videoInfo.widthRatio);
        JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},114), videoInfo.heightRatio);
        return json;
    }
}
