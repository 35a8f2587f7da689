/*
 * Converts a ViewState model's single viewId to and from a JSONObject. A missing id parses as 0,
 * and an id of 0 is not written, into either the caller's object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.ViewState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class ViewStateJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Throws ClassCastException if jsonModel is not a ViewState.
        fillViewState((ViewState) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toViewStateJson((ViewState) jsonModel, jsonObject);
    }

    private static void fillViewState(ViewState viewState, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric id reads as 0, the same value toViewStateJson treats as unset.
        viewState.viewId = json.optInt(NativeStringDecoder.decode(new byte[]{}, 17));
    }

    private static JSONObject toViewStateJson(ViewState viewState, JSONObject json) {
        // A non-null argument is filled in place and returned, so keys already present are kept.
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }
        if (viewState.viewId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 34), viewState.viewId);
        }
        return result;
    }
}
