/*
 * Maps a PhotoInfo.BaseInfo to and from a JSONObject: identifiers, counters, text fields,
 * watermark settings, a source type and a toolbar flag. The JsonConverter overrides cast the
 * JsonModel to BaseInfo and hand it to private static helpers that share no state. Parsing reads
 * every field through the opt* getters, so a missing or unconvertible value becomes 0, false, ""
 * or an explicit default instead of throwing. Writing skips most fields that hold their zero
 * value, which keeps the output small.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class PhotoInfoBaseJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        PhotoInfoBaseJsonParser.parseJson((BaseInfo) model, jSONObject);
    }

    /**
     * A null object returns at once, leaving every field of baseInfo with its previous value.
     */
    private static void parseJson(BaseInfo baseInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        baseInfo.photoId = jSONObject2.optLong(StringDecoder.decode(new byte[]{}, 86));
        baseInfo.sdkExtraData = jSONObject2.optString(NativeStringDecoder.decodeString(new byte[]{}, 198));
        // Every string field read with optString gets the same check: the text "null", which
        // optString can return for an explicit JSON null, is replaced with "", so a JSON null and
        // a missing key read the same way.
        if (JSONObject.NULL.toString().equals(baseInfo.sdkExtraData)) {
            baseInfo.sdkExtraData = "";
        }
        baseInfo.title = jSONObject2.optString(NativeStringDecoder.decodeString(new byte[]{}, 154));
        if (JSONObject.NULL.toString().equals(baseInfo.title)) {
            baseInfo.title = "";
        }
        baseInfo.photoDescribeSize = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 215));
        baseInfo.photoTitleSize = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 221));
        baseInfo.shareUrl = jSONObject2.optString(StringDecoder.decode(new byte[]{}, 202));
        if (JSONObject.NULL.toString().equals(baseInfo.shareUrl)) {
            baseInfo.shareUrl = "";
        }
        // Unlike the other numbers, the two watermark fields pass an explicit fallback to
        // optInt/optLong, built by parsing a decoded string with new Integer or new Long. That
        // string is parsed before the lookup on every call, so a non-numeric string would throw
        // NumberFormatException even when the key is present.
        baseInfo.waterMarkPosition = jSONObject2.optInt(StringDecoder.decode(new byte[]{}, 45), new Integer(NativeStringDecoder.decodeString(new byte[]{}, 117)).intValue());
        baseInfo.waterMarkShowDuration = jSONObject2.optLong(NativeStringDecoder.decodeString(new byte[]{}, 145), new Long(StringDecoder.decode(new byte[]{}, 254)).longValue());
        baseInfo.recoExt = jSONObject2.optString(NativeStringDecoder.decodeString(new byte[]{}, 230));
        if (JSONObject.NULL.toString().equals(baseInfo.recoExt)) {
            baseInfo.recoExt = "";
        }
        baseInfo.likeCount = jSONObject2.optLong(StringDecoder.decode(new byte[]{}, 224));
        baseInfo.commentCount = jSONObject2.optLong(NativeStringDecoder.decodeString(new byte[]{}, 103));
        baseInfo.viewCount = jSONObject2.optLong(NativeStringDecoder.decodeString(new byte[]{}, 170));
        baseInfo.createTime = jSONObject2.optLong(StringDecoder.decode(new byte[]{}, 7));
        baseInfo.videoDesc = jSONObject2.optString(StringDecoder.decode(new byte[]{}, 243));
        if (JSONObject.NULL.toString().equals(baseInfo.videoDesc)) {
            baseInfo.videoDesc = "";
        }
        baseInfo.playTimes = jSONObject2.optLong(NativeStringDecoder.decodeString(new byte[]{}, 188));
        baseInfo.videoUrlCacheTime = jSONObject2.optLong(StringDecoder.decode(new byte[]{}, 30));
        baseInfo.contentSourceType = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 14));
        // optBoolean gives false when the key is missing or its value cannot be read as a boolean.
        baseInfo.toolbarDisable = jSONObject2.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 202));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return PhotoInfoBaseJsonParser.toJson((BaseInfo) model, jSONObject);
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it. Numbers equal to 0, a
     * false flag and null or empty strings are skipped. For example, likeCount 0 adds no key,
     * while likeCount 5 adds one holding 5.
     */
    private static JSONObject toJson(BaseInfo baseInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (baseInfo.photoId != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 255), baseInfo.photoId);
        }
        if (baseInfo.sdkExtraData != null && !baseInfo.sdkExtraData.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 233), baseInfo.sdkExtraData);
        }
        if (baseInfo.title != null && !baseInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 144), baseInfo.title);
        }
        if (baseInfo.photoDescribeSize != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 194), baseInfo.photoDescribeSize);
        }
        if (baseInfo.photoTitleSize != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 6), baseInfo.photoTitleSize);
        }
        if (baseInfo.shareUrl != null && !baseInfo.shareUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 102), baseInfo.shareUrl);
        }
        // These two watermark fields are written even when they are zero, so their keys appear in
        // every result of this method.
        JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 72), baseInfo.waterMarkPosition);
        JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 104), baseInfo.waterMarkShowDuration);
        if (baseInfo.recoExt != null && !baseInfo.recoExt.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 15), baseInfo.recoExt);
        }
        if (baseInfo.likeCount != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 6), baseInfo.likeCount);
        }
        if (baseInfo.commentCount != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 193), baseInfo.commentCount);
        }
        if (baseInfo.viewCount != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 27), baseInfo.viewCount);
        }
        if (baseInfo.createTime != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 7), baseInfo.createTime);
        }
        if (baseInfo.videoDesc != null && !baseInfo.videoDesc.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 198), baseInfo.videoDesc);
        }
        if (baseInfo.playTimes != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 173), baseInfo.playTimes);
        }
        if (baseInfo.videoUrlCacheTime != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 188), baseInfo.videoUrlCacheTime);
        }
        if (baseInfo.contentSourceType != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 42), baseInfo.contentSourceType);
        }
        // The flag is written only when true; a false value leaves no key, and optBoolean reads a
        // missing key as false.
        if (baseInfo.toolbarDisable) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 74), baseInfo.toolbarDisable);
        }
        return jSONObject2;
    }
}
