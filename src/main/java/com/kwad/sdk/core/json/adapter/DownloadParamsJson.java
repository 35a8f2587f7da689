/*
 * Converts DownloadParams to and from org.json objects. parseJson casts the model and copies each
 * key into its field, treating missing keys and JSON nulls as empty defaults. toJson writes only
 * fields that differ from their defaults, into the caller's JSONObject or a new one. Any field
 * left out on write reads back as the same default ("", 0 or false), so the two directions
 * round-trip default values without storing them.
 */
package com.kwad.sdk.core.json.adapter;

/**
 * Both interface methods cast the JsonModel to DownloadParams, so passing any other model type
 * fails with a ClassCastException before any field is touched.
 */
public final class DownloadParamsJson implements com.kwad.sdk.core.JsonConverter {
    @Override
    public final void parseJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject objectString) {
        fillFromJson((com.kwad.sdk.core.download.DownloadParams) object, objectString);
    }

    @Override
    public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel object, org.json.JSONObject jsonString) {
        return toJson((com.kwad.sdk.core.download.DownloadParams) object, jsonString);
    }

    /**
     * A null JSONObject returns at once and leaves every field of the object as it was. Each
     * string field uses optString, which yields "" for a missing key.
     */
    private static void fillFromJson(com.kwad.sdk.core.download.DownloadParams object, org.json.JSONObject byteArray) {
        org.json.JSONObject byteObject = byteArray;
        if (byteObject == null) {
            return;
        }

        object.mDownloadid = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 2));
        // A key mapped to JSON null comes back from optString as the text "null". Comparing
        // against JSONObject.NULL.toString() turns that into "" so callers see it as empty. A real
        // string value "null" is emptied the same way.
        if (org.json.JSONObject.NULL.toString().equals(object.mDownloadid)) {
            object.mDownloadid = "";
        }
        object.mAppName = byteArray.optString(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 117));
        if (org.json.JSONObject.NULL.toString().equals(object.mAppName)) {
            object.mAppName = "";
        }
        object.mPkgname = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 127));
        if (org.json.JSONObject.NULL.toString().equals(object.mPkgname)) {
            object.mPkgname = "";
        }
        object.mVersion = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 161));
        if (org.json.JSONObject.NULL.toString().equals(object.mVersion)) {
            object.mVersion = "";
        }
        object.mVersionCode = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 81));
        if (org.json.JSONObject.NULL.toString().equals(object.mVersionCode)) {
            object.mVersionCode = "";
        }
        // optLong gives 0 when the key is missing or its value can't be read as a number, so an
        // absent size and a zero size look the same afterwards.
        object.mAppSize = byteArray.optLong(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 2));
        object.mFileMd5 = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 39));
        if (org.json.JSONObject.NULL.toString().equals(object.mFileMd5)) {
            object.mFileMd5 = "";
        }
        object.mFileUrl = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 81));
        if (org.json.JSONObject.NULL.toString().equals(object.mFileUrl)) {
            object.mFileUrl = "";
        }
        object.mAppIcon = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 231));
        if (org.json.JSONObject.NULL.toString().equals(object.mAppIcon)) {
            object.mAppIcon = "";
        }
        object.mShortDesc = byteArray.optString(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 243));
        if (org.json.JSONObject.NULL.toString().equals(object.mShortDesc)) {
            object.mShortDesc = "";
        }
        // optInt defaults to 0 and truncates fractional numbers, so a stored 3.9 becomes 3.
        object.mTaskId = byteArray.optInt(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 163));
        object.filePath = byteArray.optString(com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 127));
        if (org.json.JSONObject.NULL.toString().equals(object.filePath)) {
            object.filePath = "";
        }
        // optBoolean defaults to false for a missing key or a value it can't read as a boolean.
        object.requestInstallPermission = byteArray.optBoolean(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 165));
        object.downloadEnablePause = byteArray.optBoolean(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 242));
        // Nothing here checks that any key was present, so an object with none of the keys still
        // ends with every string empty, every number 0 and every flag false.
        object.downloadPlace = byteArray.optInt(strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 157));

    }

    /**
     * A non-null object2 is filled in place and returned, so the caller's JSONObject is changed.
     * Each field is written only when it isn't at its default. For example, mTaskId 0 adds no key,
     * and parsing the result gives 0 again through optInt.
     */
    private static org.json.JSONObject toJson(com.kwad.sdk.core.download.DownloadParams object, org.json.JSONObject object2) {

        org.json.JSONObject object3 = object2;
        if (object2 == null) {
            object3 = new org.json.JSONObject();
        }

        // The null check must come first; calling equals on a null field would throw a
        // NullPointerException. Empty strings are skipped, because parsing turns an absent key
        // into "" anyway.
        if (object.mDownloadid != null && !object.mDownloadid.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 136), object.mDownloadid);
        }
        if (object.mAppName != null && !object.mAppName.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 159), object.mAppName);
        }
        if (object.mPkgname != null && !object.mPkgname.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 8), object.mPkgname);
        }
        if (object.mVersion != null && !object.mVersion.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 196), object.mVersion);
        }
        if (object.mVersionCode != null && !object.mVersionCode.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 16), object.mVersionCode);
        }
        // Only zero is skipped here, so negative sizes are still written.
        if (object.mAppSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 82), object.mAppSize);
        }
        if (object.mFileMd5 != null && !object.mFileMd5.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 16), object.mFileMd5);
        }
        if (object.mFileUrl != null && !object.mFileUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 162), object.mFileUrl);
        }
        if (object.mAppIcon != null && !object.mAppIcon.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 65), object.mAppIcon);
        }
        if (object.mShortDesc != null && !object.mShortDesc.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 124), object.mShortDesc);
        }
        // As with the size, a zero task id or place is left out, and parsing restores it as 0
        // through optInt.
        if (object.mTaskId != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 10), object.mTaskId);
        }
        if (object.filePath != null && !object.filePath.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 114), object.filePath);
        }
        // Only true is written; false stays absent and optBoolean reads it back as false.
        if (object.requestInstallPermission) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, strings.protect.runtime.codec.decoder.StringDecoder.decodeString(new byte[]{}, 166), object.requestInstallPermission);
        }
        if (object.downloadEnablePause) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 64), object.downloadEnablePause);
        }
        if (object.downloadPlace != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(object3, com.vg.nativecodec.NativeStringDecoder.decodeString(new byte[]{}, 17), object.downloadPlace);
        }

        // The same instance that was filled is returned: the caller's object when one was given,
        // otherwise the new one.
        return object3;
    }

}
