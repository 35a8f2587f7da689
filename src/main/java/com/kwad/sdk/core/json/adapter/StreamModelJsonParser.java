/*
 * Converts a StreamRequest.StreamInfo to and from a JSONObject through four int fields: type,
 * position, offset and length. The JsonConverter overrides cast the generic JsonModel and delegate
 * to private static helpers that hold no state. Reading leaves the model unchanged for null JSON,
 * and writing adds to the caller's object or to a new one and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.request.model.StreamRequest.StreamInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class StreamModelJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        StreamModelJsonParser.parseJson((StreamInfo) model, jSONObject);
    }

    /**
     * Each field comes from optInt, so a missing or non-numeric entry becomes 0 instead of failing
     * the whole parse.
     */
    private static void parseJson(StreamInfo streamInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        streamInfo.streamType = jSONObject2.optInt(StringDecoder.decode(new byte[]{}, 179));
        streamInfo.streamPosition = jSONObject2.optInt(StringDecoder.decode(new byte[]{}, 119));
        streamInfo.streamOffset = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 238));
        streamInfo.streamLength = jSONObject2.optInt(NativeStringDecoder.decodeString(new byte[]{}, 87));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return StreamModelJsonParser.toJson((StreamInfo) model, jSONObject);
    }

    /**
     * Each of the four ints is written only when non-zero. For example, offset 0 and length 512
     * add a key for length but none for offset. When this output is read again, a skipped field
     * comes back as 0 through optInt.
     */
    private static JSONObject toJson(StreamInfo streamInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (streamInfo.streamType != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 24), streamInfo.streamType);
        }
        if (streamInfo.streamPosition != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 76), streamInfo.streamPosition);
        }
        if (streamInfo.streamOffset != 0) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 6), streamInfo.streamOffset);
        }
        if (streamInfo.streamLength != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 47), streamInfo.streamLength);
        }
        return jSONObject2;
    }
}
