/*
 * Converts an AdMatrixInfo.RotateInfo to and from a JSONObject through JsonConverter. Two strings
 * are handled here, while the download texts and the x, y and z RotateDegreeInfo children are
 * parsed by their own parseJson and written by JsonUtils.putModel. The public methods cast the
 * model and hand off to private static helpers, and each parse replaces all four children with new
 * instances.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decoding.internal.StringDecoder;

import org.json.JSONObject;

public final class RotateInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing any model other than RotateInfo throws ClassCastException at this cast.
        parseJson((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    private static void parseJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        // A null object leaves every field, including the four children, as it was.
        if (json != null) {
            rotateInfo.title = json.optString(StringDecoder.decodeString(new byte[]{}, 4));
            // The JSON null that optString reports as "null" is cleared to "", for both title and
            // subTitle.
            if (JSONObject.NULL.toString().equals(rotateInfo.title)) {
                rotateInfo.title = "";
            }
            rotateInfo.subTitle = json.optString(StringDecoder.decodeString(new byte[]{}, 234));
            if (JSONObject.NULL.toString().equals(rotateInfo.subTitle)) {
                rotateInfo.subTitle = "";
            }
            // Each child is created before its parseJson runs, even when optJSONObject returns
            // null for a missing or non-object key, so none of the four fields is null after
            // parsing.
            rotateInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
            rotateInfo.downloadTexts.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 46)));
            // x, y and z share one type but are read from separate keys, so each axis has its own
            // nested object.
            rotateInfo.x = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.x.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 18)));
            rotateInfo.y = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.y.parseJson(json.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 13)));
            rotateInfo.z = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.z.parseJson(json.optJSONObject(StringDecoder.decodeString(new byte[]{}, 191)));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        JSONObject result = json;
        if (result == null) {
            result = new JSONObject();
        }
        // Strings are put only when non-null and non-empty, whereas the four children are passed
        // to putModel unconditionally.
        if (rotateInfo.title != null && !rotateInfo.title.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 210), rotateInfo.title);
        }
        if (rotateInfo.subTitle != null && !rotateInfo.subTitle.equals("")) {
            JsonUtils.putValue(result, NativeStringDecoder.decodeString(new byte[]{}, 117), rotateInfo.subTitle);
        }
        JsonUtils.putModel(result, StringDecoder.decodeString(new byte[]{}, 213), rotateInfo.downloadTexts);
        JsonUtils.putModel(result, StringDecoder.decodeString(new byte[]{}, 36), rotateInfo.x);
        JsonUtils.putModel(result, NativeStringDecoder.decodeString(new byte[]{}, 135), rotateInfo.y);
        JsonUtils.putModel(result, StringDecoder.decodeString(new byte[]{}, 208), rotateInfo.z);
        return result;
    }
}
