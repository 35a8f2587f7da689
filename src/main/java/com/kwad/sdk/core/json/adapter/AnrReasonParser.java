/*
 * Converts an ANR reason model, made of a tag plus a short and a long message, to and from a
 * JSONObject. parseJson reads the three strings and replaces absent or JSON-null values with "".
 * toJson writes back only the strings that are non-null and non-empty, into the given object or a
 * new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.protect.runtime.codec.keyed.KeyedStringDecoder;

import org.json.JSONObject;

public final class AnrReasonParser
        implements JsonConverter {
    /**
     * A null json leaves all three fields as they were. Any other object overwrites all three,
     * using "" for each missing key.
     */
    private static void readAnrReason(AnrReason anrReason, JSONObject json) {
        if (json == null) {
            return;
        }
        anrReason.mTag = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 195));
        // The comparison is with the text "null", so a message that is literally that word is also
        // stored as "".
        if (JSONObject.NULL.toString().equals(anrReason.mTag)) {
            anrReason.mTag = "";
        }
        anrReason.mShortMsg = json.optString(KeyedStringDecoder.decode(new byte[]{}, 102));
        if (JSONObject.NULL.toString().equals(anrReason.mShortMsg)) {
            anrReason.mShortMsg = "";
        }
        anrReason.mLongMsg = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 123));
        if (JSONObject.NULL.toString().equals(anrReason.mLongMsg)) {
            anrReason.mLongMsg = "";
        }
    }

    private static JSONObject writeAnrReason(AnrReason anrReason, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String tag = anrReason.mTag;
        // Null and empty values are both omitted, so an empty tag and an unset tag produce the
        // same output.
        if (tag != null && !tag.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 138), anrReason.mTag);
        }
        String shortMsg = anrReason.mShortMsg;
        if (shortMsg != null && !shortMsg.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 79), anrReason.mShortMsg);
        }
        String longMsg = anrReason.mLongMsg;
        if (longMsg != null && !longMsg.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 9), anrReason.mLongMsg);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readAnrReason((AnrReason) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeAnrReason((AnrReason) jsonModel, json);
    }
}
