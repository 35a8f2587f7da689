/*
 * Converts ImageLoaderInfo load statistics (total, failed and successful counts plus a duration)
 * to and from a JSONObject. The JsonConverter methods cast the JsonModel and pass it to private
 * static helpers. These helpers either read fields into the given model in place or write them
 * into a given or new object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class ImageLoaderInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel imageLoaderInfo, JSONObject jSONObject) {
        parseJson((ImageLoaderInfo) imageLoaderInfo, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel imageLoaderInfo, JSONObject jSONObject) {
        return toJson((ImageLoaderInfo) imageLoaderInfo, jSONObject);
    }

    private static void parseJson(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt turns a missing key into 0, and truncates a value such as 3.7 to 3.
            imageLoaderInfo.totalCount = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 66));
            imageLoaderInfo.failedCount = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[0], 49));
            imageLoaderInfo.successCount = jSONObject.optInt(StringDecoder.decodeString(new byte[0], 95));
            // optDouble returns NaN, not 0, for a missing or non-numeric key, so a parsed record
            // without that key holds NaN in duration.
            imageLoaderInfo.duration = jSONObject.optDouble(StringDecoder.decodeString(new byte[0], 221));
        }
    }

    private static JSONObject toJson(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Counts of zero are treated as unset and left out of the output, and the duration check
        // below does the same for an exact 0.0.
        if (imageLoaderInfo.totalCount != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 253), imageLoaderInfo.totalCount);
        }
        if (imageLoaderInfo.failedCount != 0) {
            JsonUtils.putValue(jSONObject, NativeStringDecoder.decodeString(new byte[0], 67), imageLoaderInfo.failedCount);
        }
        if (imageLoaderInfo.successCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 37), imageLoaderInfo.successCount);
        }
        if (imageLoaderInfo.duration != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 45), imageLoaderInfo.duration);
        }
        return jSONObject;
    }
}
