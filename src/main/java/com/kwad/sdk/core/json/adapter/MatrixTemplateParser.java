/*
 * Maps an AdMatrixInfo.MatrixTemplate, which holds a template URL, a version string, a numeric
 * version code and a checksum string, to and from JSON. The three string fields are all handled
 * the same way. On read, optString is used and the null text is swapped for the empty string. On
 * write, a null-or-empty check means only non-empty text is emitted. The version code is a long
 * read with optLong and written only when it is nonzero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.core.impl.StringDecoder;

import org.json.JSONObject;

public final class MatrixTemplateParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.MatrixTemplate) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MatrixTemplate) model, json);
    }

    /**
     * With a null object the template keeps its previous values. Otherwise every field is
     * overwritten, and absent keys become empty strings or 0.
     */
    private static void readFields(AdMatrixInfo.MatrixTemplate template, JSONObject json) {
        if (json == null) {
            return;
        }
        template.templateUrl = json.optString(StringDecoder.decode(new byte[]{}, 206));
        if (JSONObject.NULL.toString().equals(template.templateUrl)) {
            template.templateUrl = "";
        }

        template.templateVersion = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 206));
        if (JSONObject.NULL.toString().equals(template.templateVersion)) {
            template.templateVersion = "";
        }

        template.templateVersionCode = json.optLong(StringDecoder.decode(new byte[]{}, 207));
        template.templateMd5 = json.optString(StringDecoder.decode(new byte[]{}, 179));
        if (JSONObject.NULL.toString().equals(template.templateMd5)) {
            template.templateMd5 = "";
        }

    }

    private static JSONObject writeFields(AdMatrixInfo.MatrixTemplate template, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Calling equals on a null field would throw NullPointerException, so the null test has to
        // come first.
        if (template.templateUrl != null && !template.templateUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 165), template.templateUrl);
        }

        if (template.templateVersion != null && !template.templateVersion.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 35), template.templateVersion);
        }

        if (template.templateVersionCode != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 191), template.templateVersionCode);
        }

        if (template.templateMd5 != null && !template.templateMd5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 250), template.templateMd5);
        }

        return json;
    }
}
