/*
 * Converts a PhotoInfo to and from JSON: one string field plus two nested models, base info and
 * video info, each of which parses its own sub-object. The public parseJson and toJson cast the
 * model and delegate to the private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringprotect.runtime.codec.core.impl.StringDecoder;

import org.json.JSONObject;

public final class PhotoInfoJsonCodec implements JsonConverter {
    private static void readFromJson(PhotoInfo photoInfo, JSONObject json) {
        // A null json leaves the whole model untouched, including any existing nested models.
        if (json == null) {
            return;
        }
        // A JSON null is read as the text "null"; store it as an empty string instead.
        String originJStringKey = StringDecoder.decodeString(new byte[0], 157);
        photoInfo.mOriginJString = json.optString(originJStringKey);
        if (JSONObject.NULL.toString().equals(photoInfo.mOriginJString)) {
            photoInfo.mOriginJString = "";
        }
        // A new BaseInfo and a new VideoInfo are created on every read, replacing earlier ones
        // even when their key is absent. In that case optJSONObject returns null, and that null is
        // what the nested parseJson receives.
        PhotoInfo.BaseInfo baseInfo = new PhotoInfo.BaseInfo();
        photoInfo.baseInfo = baseInfo;
        baseInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 102)));
        PhotoInfo.VideoInfo videoInfo = new PhotoInfo.VideoInfo();
        photoInfo.videoInfo = videoInfo;
        videoInfo.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[0], 147)));
    }

    private static JSONObject writeToJson(PhotoInfo photoInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String originJString = photoInfo.mOriginJString;
        // The string is skipped when null or "", matching the "" that a read stores for an absent
        // or null value.
        if (originJString != null && !originJString.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[0], 93), photoInfo.mOriginJString);
        }
        // Unlike the string field, both nested models go to putModel with no check on the caller's
        // side.
        JsonUtils.putModel(json, StringDecoder.decodeString(new byte[0], 158), photoInfo.baseInfo);
        JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[0], 117), photoInfo.videoInfo);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((PhotoInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((PhotoInfo) jsonModel, json);
    }
}
