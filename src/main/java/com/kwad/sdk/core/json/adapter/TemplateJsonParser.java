/*
 * Moves the templateId string of a TemplateOptions between JSON and the model; the public methods
 * cast the model and delegate to static helpers, and a null input object on parse changes nothing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.data.TemplateOptions;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import strings.runtime.support.codec.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a {@link TemplateOptions}; the JSON keys are kept encoded.
 */
public final class TemplateJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseTemplate((TemplateOptions) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonTemplate((TemplateOptions) model, json);
    }

    private static void parseTemplate(TemplateOptions options, JSONObject json) {
        if (json == null) {
            return;
        }

        // An absent key gives an empty string and the text "null" is also mapped to empty, so
        // templateId is non-null after a parse that reaches this line.
        options.templateId = json.optString(NativeStringDecoder.decodeString(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(options.templateId)) {
            options.templateId = "";
        }

    }

    private static JSONObject toJsonTemplate(TemplateOptions options, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Empty and null ids are both left out, so either comes back as an empty string on the
        // next parse.
        if (options.templateId != null && !options.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 93), options.templateId);
        }

        return json;
    }
}
