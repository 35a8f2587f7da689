/*
 * Moves a VideoResultInfo's code, message, video URL, three long identifiers (llsid, creativeId,
 * pageId) and extra info between the model and a JSONObject. parseJson does nothing for a null
 * json. Otherwise it fills every field, with "" or 0 for keys that are missing, and it turns JSON
 * nulls in text fields into "". toJson fills the given object, or a new one, and omits each field
 * that is null, empty or zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.video.report.model.VideoResultInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcipher.runtime.codec.decoder.impl.StringDecoder;

import org.json.JSONObject;

public final class VideoResultJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast is done before the null check, so the wrong model class throws
        // ClassCastException even for null json.
        VideoResultInfo videoResultInfo = (VideoResultInfo) jsonModel;
        if (json == null) {
            return;
        }

        // optInt yields 0 for a missing or non-numeric code.
        videoResultInfo.code = json.optInt(NativeStringDecoder.decodeString(new byte[]{},181));
        videoResultInfo.msg = json.optString(StringDecoder.decode(new byte[]{},225));
        // optString reports a JSON null as the text "null". It is turned into "" so that it
        // matches the missing-key case.
        if (JSONObject.NULL.toString().equals(videoResultInfo.msg)) {
            videoResultInfo.msg = "";
        }

        videoResultInfo.videoUrl = json.optString(StringDecoder.decode(new byte[]{},246));
        if (JSONObject.NULL.toString().equals(videoResultInfo.videoUrl)) {
            videoResultInfo.videoUrl = "";
        }

        // The identifiers are read as long, so values above Integer.MAX_VALUE, such as 3000000000,
        // are kept intact. A missing key gives 0.
        videoResultInfo.llsid = json.optLong(StringDecoder.decode(new byte[]{},51));

        videoResultInfo.creativeId = json.optLong(NativeStringDecoder.decodeString(new byte[]{},160));

        videoResultInfo.pageId = json.optLong(NativeStringDecoder.decodeString(new byte[]{},121));

        videoResultInfo.extraInfo = json.optString(NativeStringDecoder.decodeString(new byte[]{},49));
        if (JSONObject.NULL.toString().equals(videoResultInfo.extraInfo)) {
            videoResultInfo.extraInfo = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        VideoResultInfo videoResultInfo = (VideoResultInfo) jsonModel;
        // When json is null a new object is returned; otherwise the caller's object is changed in
        // place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // A code of 0 is omitted, so a successful 0 code does not appear in the output.
        if (videoResultInfo.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},51), videoResultInfo.code);
        }
        if (videoResultInfo.msg != null && !videoResultInfo.msg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},176), videoResultInfo.msg);
        }

        if (videoResultInfo.videoUrl != null && !videoResultInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},73), videoResultInfo.videoUrl);
        }

        // Each identifier is written only when it is non-zero.
        if (videoResultInfo.llsid != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},106), videoResultInfo.llsid);
        }

        if (videoResultInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},136), videoResultInfo.creativeId);
        }
        if (videoResultInfo.pageId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},152), videoResultInfo.pageId);
        }

        // A null or empty extraInfo is skipped.
        if (videoResultInfo.extraInfo != null && !videoResultInfo.extraInfo.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{},181), videoResultInfo.extraInfo);
        }
        return json;
    }
}
