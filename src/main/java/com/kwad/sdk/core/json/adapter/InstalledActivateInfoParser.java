package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.text.decode.support.StringDecoder;

import org.json.JSONObject;

public final class InstalledActivateInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing a model of any other type fails here with a ClassCastException.
        parseFields((AdMatrixInfo.InstalledActivateInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdMatrixInfo.InstalledActivateInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false when the key is absent or not a boolean, so a missing switch
        // reads as off.
        installedActivateInfo.cardSwitch = json.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 157));
        installedActivateInfo.showTime = json.optLong(StringDecoder.decode(new byte[]{}, 115));
    }

    private static JSONObject buildJson(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (installedActivateInfo.cardSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 126), installedActivateInfo.cardSwitch);
        }
        if (installedActivateInfo.showTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 196), installedActivateInfo.showTime);
        }
        return json;
    }
}
