/*
 * Maps DeviceInfoHandler.DeviceInfo, a flat set of app, SDK, OS, device and screen fields, to and
 * from a JSONObject. parseJson casts the model and fills each field through readFields. toJson
 * casts and serializes through writeFields, which reuses a supplied object or makes a new one.
 * Strings read as the text null are stored as empty strings, and the writer skips empty strings,
 * null strings and zero ints, so those states come back from a round trip as empty or zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.DeviceInfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class DeviceInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if the model is any other JsonModel type.
        readFields((DeviceInfoHandler.DeviceInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeFields((DeviceInfoHandler.DeviceInfo) jsonModel, jsonObject);
    }

    /**
     * A null source returns at once and leaves every field of info as it was. Otherwise each field
     * is overwritten, with optString giving an empty string and optInt giving 0 for a missing key.
     */
    private static void readFields(DeviceInfoHandler.DeviceInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.versionName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 139));
        // optString yields "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(info.versionName)) {
            info.versionName = "";
        }
        // Numeric fields need no null guard, because optInt returns 0 for a JSON null just as for
        // a missing key.
        info.versionCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 31));
        info.componentVersionName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 164));
        // This is the same guard as for versionName. It also turns a literal string value null
        // into an empty string, since the comparison cannot tell the two apart.
        if (JSONObject.NULL.toString().equals(info.componentVersionName)) {
            info.componentVersionName = "";
        }
        info.componentVersionCode = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 76));
        info.sdkType = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 145));
        info.appVersion = json.optString(StringDecoder.decode(new byte[]{}, 32));
        if (JSONObject.NULL.toString().equals(info.appVersion)) {
            info.appVersion = "";
        }
        info.appName = json.optString(StringDecoder.decode(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(info.appName)) {
            info.appName = "";
        }
        info.appId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 92));
        if (JSONObject.NULL.toString().equals(info.appId)) {
            info.appId = "";
        }
        info.packageName = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(info.packageName)) {
            info.packageName = "";
        }
        info.appChannel = json.optString(StringDecoder.decode(new byte[]{}, 221));
        if (JSONObject.NULL.toString().equals(info.appChannel)) {
            info.appChannel = "";
        }
        info.model = json.optString(StringDecoder.decode(new byte[]{}, 234));
        if (JSONObject.NULL.toString().equals(info.model)) {
            info.model = "";
        }
        info.deviceBrand = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 214));
        if (JSONObject.NULL.toString().equals(info.deviceBrand)) {
            info.deviceBrand = "";
        }
        info.osApiLevel = json.optInt(StringDecoder.decode(new byte[]{}, 201));
        info.osVersion = json.optString(StringDecoder.decode(new byte[]{}, 66));
        if (JSONObject.NULL.toString().equals(info.osVersion)) {
            info.osVersion = "";
        }
        info.osType = json.optInt(StringDecoder.decode(new byte[]{}, 92));
        // deviceId gets the same null-text guard as the other strings, and its value is stored as
        // read, with no trimming or validation here.
        info.deviceId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(info.deviceId)) {
            info.deviceId = "";
        }
        info.language = json.optString(StringDecoder.decode(new byte[]{}, 72));
        if (JSONObject.NULL.toString().equals(info.language)) {
            info.language = "";
        }
        // Screen and bar sizes default to 0 when absent, which is the same value the writer treats
        // as unset.
        info.screenWidth = json.optInt(StringDecoder.decode(new byte[]{}, 99));
        info.screenHeight = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 49));
        info.statusBarHeight = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 2));
        info.titleBarHeight = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 0));
    }

    /**
     * The method starts from the given object, so keys already in it are kept unless a field below
     * writes the same key. A null target gets a fresh object.
     */
    private static JSONObject writeFields(DeviceInfoHandler.DeviceInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String versionName = info.versionName;
        // Both null and empty strings are left out. Because the reader maps a missing key to an
        // empty string, an empty value survives a round trip unchanged, while null comes back as
        // empty.
        if (versionName != null && !versionName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 189), info.versionName);
        }
        // Zero is treated as unset and omitted, so a real version code of 0 reads back as 0 only
        // through optInt's default.
        if (info.versionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 118), info.versionCode);
        }
        String componentVersionName = info.componentVersionName;
        if (componentVersionName != null && !componentVersionName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 44), info.componentVersionName);
        }
        if (info.componentVersionCode != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 16), info.componentVersionCode);
        }
        // sdkType follows the same rule, so a zero type cannot be told apart from a missing one.
        if (info.sdkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0), info.sdkType);
        }
        String appVersion = info.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 253), info.appVersion);
        }
        String appName = info.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), info.appName);
        }
        String appId = info.appId;
        if (appId != null && !appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 88), info.appId);
        }
        String packageName = info.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 132), info.packageName);
        }
        String appChannel = info.appChannel;
        if (appChannel != null && !appChannel.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), info.appChannel);
        }
        String model = info.model;
        if (model != null && !model.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 163), info.model);
        }
        String deviceBrand = info.deviceBrand;
        if (deviceBrand != null && !deviceBrand.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 221), info.deviceBrand);
        }
        // osApiLevel, osType and the size fields below also follow the zero-means-unset rule.
        if (info.osApiLevel != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 165), info.osApiLevel);
        }
        String osVersion = info.osVersion;
        if (osVersion != null && !osVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 203), info.osVersion);
        }
        if (info.osType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 19), info.osType);
        }
        String deviceId = info.deviceId;
        if (deviceId != null && !deviceId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 67), info.deviceId);
        }
        String language = info.language;
        if (language != null && !language.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 11), info.language);
        }
        if (info.screenWidth != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 222), info.screenWidth);
        }
        if (info.screenHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 76), info.screenHeight);
        }
        if (info.statusBarHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 5), info.statusBarHeight);
        }
        if (info.titleBarHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 170), info.titleBarHeight);
        }
        // Returns the same object that was filled, which is the caller's own object when one was
        // passed.
        return json;
    }
}
