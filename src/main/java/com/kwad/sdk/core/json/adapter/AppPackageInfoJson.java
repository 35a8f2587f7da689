/*
 * Reads and writes the single package-name field of an AppPackageInfo as JSON. parseJson and
 * toJson cast the JsonModel and pass it to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppPackageHandler.AppPackageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONObject;

public final class AppPackageInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseAppPackageInfo((AppPackageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toAppPackageInfoJson((AppPackageInfo) jsonModel, json);
    }

    private static void parseAppPackageInfo(AppPackageInfo appPackageInfo, JSONObject json) {
        // With a null object the method returns without changing packageName.
        if (json != null) {
            appPackageInfo.packageName = json.optString(StringDecoder.decodeString(new byte[]{}, 119));
            // A JSON null reaches here as the text form of JSONObject.NULL and is stored as an
            // empty string.
            if (JSONObject.NULL.toString().equals(appPackageInfo.packageName)) {
                appPackageInfo.packageName = "";
            }
        }
    }

    private static JSONObject toAppPackageInfoJson(AppPackageInfo appPackageInfo, JSONObject json) {
        // Writing into the caller's object keeps entries already in it. A null argument gets a
        // fresh object, which is what is returned.
        JSONObject result = json == null ? new JSONObject() : json;
        // An empty or null name adds no key, and parsing reads the missing key back as an empty
        // string.
        if (appPackageInfo.packageName != null && !appPackageInfo.packageName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 191), appPackageInfo.packageName);
        }
        return result;
    }
}
