package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.bridge.DialogSender;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class NamedModelJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        NamedModelJsonParser.parseJson((DialogSender.DialogData) model, jSONObject);
    }

    private static void parseJson(DialogSender.DialogData dialogData, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            return;
        }
        dialogData.name = jSONObject2.optString(NativeStringDecoder.decodeString(new byte[]{}, 92));
        if (JSONObject.NULL.toString().equals(dialogData.name)) {
            dialogData.name = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return NamedModelJsonParser.toJson((DialogSender.DialogData) model, jSONObject);
    }

    private static JSONObject toJson(DialogSender.DialogData dialogData, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (dialogData.name != null && !dialogData.name.equals("")) {
            JsonUtils.putValue(jSONObject2, NativeStringDecoder.decodeString(new byte[]{}, 197), dialogData.name);
        }
        return jSONObject2;
    }
}
