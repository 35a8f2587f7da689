/*
 * Converts a PackageNameModel's single packageName string to and from a JSONObject. The
 * JsonConverter methods cast the JsonModel and pass it to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.app.PackageNameModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import stringcodec.runtime.core.text.decoder.StringDecoder;

import org.json.JSONObject;

public final class PackageNameJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel packageNameModel, JSONObject jSONObject) {
        parseJson((PackageNameModel) packageNameModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel packageNameModel, JSONObject jSONObject) {
        return toJson((PackageNameModel) packageNameModel, jSONObject);
    }

    private static void parseJson(PackageNameModel packageNameModel, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing key gives "". The check below also turns a JSON null or the text "null"
            // into "", so after parsing the field is never null.
            packageNameModel.packageName = jSONObject.optString(StringDecoder.decodeString(new byte[0], 241));
            if (JSONObject.NULL.toString().equals(packageNameModel.packageName)) {
                packageNameModel.packageName = "";
            }
        }
    }

    private static JSONObject toJson(PackageNameModel packageNameModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty name writes nothing, leaving the target object as it was passed in.
        if (!(packageNameModel.packageName == null || packageNameModel.packageName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[0], 209), packageNameModel.packageName);
        }
        return jSONObject;
    }
}
