/*
 * Holds one immutable upload report of two texts, a flag, two times, a count and a size, and turns
 * it into a string map, a JSON object or back again. Each key comes from a decoder call with an
 * index, and toJson and fromJson pass the same arguments for each field, so fromJson reads back
 * what toJson wrote, while toMap uses its own indices. toString is the toJson text.
 */
package app.log.upload;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;
import app.common.util.codec.text.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ReportRecord {
    public final String firstText;
    public final String secondText;
    /**
     * Boxed types let each field be null for unset, and fromJson gives null for any absent key.
     */
    public final Boolean enabled;
    public final Long startTime;
    public final Long endTime;
    public final Integer count;
    public final Long size;

    public ReportRecord(
            String firstText,
            String secondText,
            Boolean enabled,
            Long startTime,
            Long endTime,
            Integer count,
            Long size
    ) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.count = count;
        this.size = size;
    }

    @NonNull
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();

        String firstText = this.firstText;
        OaidHelper.putIfNotNull(map, StringDecoder.decodeString(new byte[]{}, 151), firstText);
        String secondText = this.secondText;
        OaidHelper.putIfNotNull(map, StringDecoder.decodeString(new byte[]{}, 3), secondText);
        // String.valueOf on a boxed field gives the text "null" when the field is null, so the
        // value handed on here and for the four fields below is never null, unlike the two texts.
        String enabled = String.valueOf(this.enabled);
        OaidHelper.putIfNotNull(map, StringDecoder.decodeString(new byte[]{}, 124), enabled);
        String startTime = String.valueOf(this.startTime);
        OaidHelper.putIfNotNull(map, NativeStringDecoder.decodeString(new byte[]{}, 183), startTime);
        String endTime = String.valueOf(this.endTime);
        OaidHelper.putIfNotNull(map, NativeStringDecoder.decodeString(new byte[]{}, 196), endTime);
        String count = String.valueOf(this.count);
        OaidHelper.putIfNotNull(map, NativeStringDecoder.decodeString(new byte[]{}, 238), count);
        String size = String.valueOf(this.size);
        OaidHelper.putIfNotNull(map, StringDecoder.decodeString(new byte[]{}, 181), size);

        return map;
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        String firstText = this.firstText;
        // Fields go in as their boxed objects rather than text, so the JSON keeps booleans and
        // numbers typed; what happens to a null field is up to putJsonSafely.
        OaidHelper.putJsonSafely(object, StringDecoder.decodeString(new byte[]{}, 156), firstText);
        String secondText = this.secondText;
        OaidHelper.putJsonSafely(object, StringDecoder.decodeString(new byte[]{}, 77), secondText);
        Boolean enabled = this.enabled;
        OaidHelper.putJsonSafely(object, StringDecoder.decodeString(new byte[]{}, 56), enabled);
        Long startTime = this.startTime;
        OaidHelper.putJsonSafely(object, NativeStringDecoder.decodeString(new byte[]{}, 96), startTime);
        Long endTime = this.endTime;
        OaidHelper.putJsonSafely(object, NativeStringDecoder.decodeString(new byte[]{}, 9), endTime);
        Integer count = this.count;
        OaidHelper.putJsonSafely(object, NativeStringDecoder.decodeString(new byte[]{}, 86), count);
        Long size = this.size;
        OaidHelper.putJsonSafely(object, NativeStringDecoder.decodeString(new byte[]{}, 141), size);

        return object;
    }

    /**
     * The record {@link #toJson} wrote.
     */
    @NonNull
    public static ReportRecord fromJson(@NonNull JSONObject object) {
        // Each field is read only if its key is present and is otherwise null, not the opt
        // default, so a missing count gives null rather than 0 and a missing flag null rather than
        // false. A present value that can't be read as a number still gives the opt fallback of 0.
        return new ReportRecord(
                optString(object, StringDecoder.decodeString(new byte[]{}, 156)),
                optString(object, StringDecoder.decodeString(new byte[]{}, 77)),
                object.has(StringDecoder.decodeString(new byte[]{}, 56)) ? object.optBoolean(StringDecoder.decodeString(new byte[]{}, 56)) : null,
                optLong(object, NativeStringDecoder.decodeString(new byte[]{}, 96)),
                optLong(object, NativeStringDecoder.decodeString(new byte[]{}, 9)),
                object.has(NativeStringDecoder.decodeString(new byte[]{}, 86)) ? object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 86)) : null,
                optLong(object, NativeStringDecoder.decodeString(new byte[]{}, 141)));
    }

    /**
     * Uses the same presence check as the boolean and int fields in fromJson, shared here by the
     * text and long fields.
     */
    private static String optString(JSONObject object, String key) {
        return object.has(key) ? object.optString(key) : null;
    }

    private static Long optLong(JSONObject object, String key) {
        return object.has(key) ? object.optLong(key) : null;
    }

    @Override
    public String toString() {
        // Builds a fresh JSONObject on every call.
        return this.toJson().toString();
    }
}
