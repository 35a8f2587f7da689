/*
 * Maps an AppPackageInfo model to and from a flat org.json object. The two public converter
 * methods cast the generic JsonModel and hand off to private static helpers. parseFields copies
 * each key into the matching field with the opt* readers, and buildJson writes fields back through
 * JsonUtils.putValue. Absent keys are read as 0, "" or false, and fields holding those same
 * default values are left out of the output. Every key name comes from a decoder call made at the
 * point of use.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppInfoHandler.AppPackageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class AppPackageInfoJsonAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not an AppPackageInfo, and toJson
        // casts the same way.
        parseFields((AppPackageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AppPackageInfo) jsonModel, jSONObject);
    }

    /**
     * A null source returns before any assignment, so the model keeps the values it had. Otherwise
     * every field is overwritten, and a missing key gives 0, "" or false rather than leaving the
     * old value.
     */
    private static void parseFields(AppPackageInfo appPackageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value cannot be read as a number; for
        // example, a value of "abc" leaves type at 0.
        appPackageInfo.type = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 130));
        appPackageInfo.appName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 33));
        // optString turns a JSON null into the text "null". This check folds that, and a literal
        // "null" string, back to empty, and the same pattern repeats for every string field below.
        if (JSONObject.NULL.toString().equals(appPackageInfo.appName)) {
            appPackageInfo.appName = "";
        }
        appPackageInfo.pkgName = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 53));
        if (JSONObject.NULL.toString().equals(appPackageInfo.pkgName)) {
            appPackageInfo.pkgName = "";
        }
        appPackageInfo.version = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 23));
        if (JSONObject.NULL.toString().equals(appPackageInfo.version)) {
            appPackageInfo.version = "";
        }
        appPackageInfo.versionCode = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 73));
        appPackageInfo.status = jSONObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 1));
        appPackageInfo.md5 = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(appPackageInfo.md5)) {
            appPackageInfo.md5 = "";
        }
        appPackageInfo.url = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 168));
        if (JSONObject.NULL.toString().equals(appPackageInfo.url)) {
            appPackageInfo.url = "";
        }
        appPackageInfo.apkUrl = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(appPackageInfo.apkUrl)) {
            appPackageInfo.apkUrl = "";
        }
        appPackageInfo.icon = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 233));
        if (JSONObject.NULL.toString().equals(appPackageInfo.icon)) {
            appPackageInfo.icon = "";
        }
        appPackageInfo.description = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 136));
        if (JSONObject.NULL.toString().equals(appPackageInfo.description)) {
            appPackageInfo.description = "";
        }
        appPackageInfo.appId = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 83));
        if (JSONObject.NULL.toString().equals(appPackageInfo.appId)) {
            appPackageInfo.appId = "";
        }
        appPackageInfo.appKey = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 68));
        if (JSONObject.NULL.toString().equals(appPackageInfo.appKey)) {
            appPackageInfo.appKey = "";
        }
        // optBoolean gives false for a missing key or for a value it cannot read as a boolean.
        appPackageInfo.primaryFlag = jSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 137));
        appPackageInfo.secondaryFlag = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 30));
        appPackageInfo.tertiaryFlag = jSONObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 220));
    }

    /**
     * Writes into the caller's object when one is given, so keys already there stay; a null target
     * gets a fresh object. A field is added only when it is not a default: ints must be nonzero,
     * strings must be neither null nor empty, and flags must be true.
     */
    private static JSONObject buildJson(AppPackageInfo appPackageInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // For example, type 0 is skipped entirely, while type 3 adds the key with value 3.
        // versionCode and status follow the same rule, so after parsing, a real value of 0 cannot
        // be told apart from an absent key.
        if (appPackageInfo.type != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 98), appPackageInfo.type);
        }
        // The null check comes first, so equals is never called on a null string; an empty appName
        // is left out just like a null one.
        if (appPackageInfo.appName != null && !appPackageInfo.appName.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 189), appPackageInfo.appName);
        }
        if (appPackageInfo.pkgName != null && !appPackageInfo.pkgName.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 190), appPackageInfo.pkgName);
        }
        if (appPackageInfo.version != null && !appPackageInfo.version.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 186), appPackageInfo.version);
        }
        if (appPackageInfo.versionCode != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 229), appPackageInfo.versionCode);
        }
        if (appPackageInfo.status != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 205), appPackageInfo.status);
        }
        if (appPackageInfo.md5 != null && !appPackageInfo.md5.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 159), appPackageInfo.md5);
        }
        if (appPackageInfo.url != null && !appPackageInfo.url.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 197), appPackageInfo.url);
        }
        if (appPackageInfo.apkUrl != null && !appPackageInfo.apkUrl.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 97), appPackageInfo.apkUrl);
        }
        if (appPackageInfo.icon != null && !appPackageInfo.icon.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 151), appPackageInfo.icon);
        }
        if (appPackageInfo.description != null && !appPackageInfo.description.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 215), appPackageInfo.description);
        }
        if (appPackageInfo.appId != null && !appPackageInfo.appId.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 218), appPackageInfo.appId);
        }
        if (appPackageInfo.appKey != null && !appPackageInfo.appKey.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 82), appPackageInfo.appKey);
        }
        // A false flag is omitted, so a reader of the output sees the key only when the flag is
        // true and otherwise falls back to optBoolean's false.
        if (appPackageInfo.primaryFlag) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decodeString(new byte[]{}, 141), appPackageInfo.primaryFlag);
        }
        if (appPackageInfo.secondaryFlag) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 23), appPackageInfo.secondaryFlag);
        }
        if (appPackageInfo.tertiaryFlag) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 47), appPackageInfo.tertiaryFlag);
        }
        // When the caller passed a non-null object, this is that same instance, now with the added
        // keys.
        return jSONObject2;
    }
}
