/*
 * Moves a BlockInfo's name, error message and two boolean flags between the object and a
 * JSONObject via readFields and writeFields. Strings are read through optString, with JSON null
 * normalised to "". Booleans are read through optBoolean, which gives false when the key is
 * absent. On write, null or empty strings and false flags are omitted, so the omitted keys read
 * back as those same defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringguard.runtime.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class BlockInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        readFields((BlockInfo) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return writeFields((BlockInfo) obj, jSONObject);
    }

    private static void readFields(BlockInfo obj, JSONObject jSONObject) {
        Object obj2 = obj;
        JSONObject jSONObject2 = jSONObject;
        // A null JSON object is ignored and the fields stay as they were.
        if (jSONObject2 != null) {
            ((BlockInfo) obj2).name = jSONObject2.optString(StringDecoder.decodeString(new byte[]{},
                    16));
            // JSON null would otherwise arrive as the text "null"; this makes it "", like a
            // missing key.
            if (JSONObject.NULL.toString().equals(((BlockInfo) obj2).name)) {
                ((BlockInfo) obj2).name = "";
            }
            ((BlockInfo) obj2).errorMsg = jSONObject2.optString(StringDecoder.decodeString(new byte[]{},
                    86));
            // Same null normalisation as for name.
            if (JSONObject.NULL.toString().equals(((BlockInfo) obj2).errorMsg)) {
                ((BlockInfo) obj2).errorMsg = "";
            }
            ((BlockInfo) obj2).blockFlag = jSONObject2.optBoolean(StringDecoder.decodeString(new byte[]{}, 30));
            ((BlockInfo) obj2).retryFlag = jSONObject2.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 15));
        }
    }

    private static JSONObject writeFields(BlockInfo obj, JSONObject jSONObject) {
        // A null argument gets a new object; otherwise keys go into the caller's object.
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        if (((BlockInfo) obj).name != null && !((BlockInfo) obj).name.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 23), ((BlockInfo) obj).name);
        }
        if (((BlockInfo) obj).errorMsg != null && !((BlockInfo) obj).errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 155),
                    ((BlockInfo) obj).errorMsg);
        }
        // Only true is written. False is what optBoolean restores for an absent key, so leaving it
        // out loses nothing.
        if (((BlockInfo) obj).blockFlag) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{},
                    193), ((BlockInfo) obj).blockFlag);
        }
        if (((BlockInfo) obj).retryFlag) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{},
                    35), ((BlockInfo) obj).retryFlag);
        }
        // Returns the object that received the keys.
        return jSONObject2;
    }
}
