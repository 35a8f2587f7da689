/*
 * Converts SplashSkipViewModel's skipSecond count to and from a JSONObject; parseJson and toJson
 * cast the model and delegate to readFields and writeFields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import obfuscator.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class SplashSkipViewModelJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SplashSkipViewModel) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SplashSkipViewModel) jsonModel, jSONObject);
    }

    private static void readFields(SplashSkipViewModel splashSkipViewModel, JSONObject jSONObject) {
        // A null object leaves skipSecond unchanged.
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or the value is not numeric.
        splashSkipViewModel.skipSecond = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 153));
    }

    private static JSONObject writeFields(SplashSkipViewModel splashSkipViewModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is skipped; because a missing key reads back as 0, a skipSecond of 0 still
        // round-trips, while 5 is written and read back as 5.
        if (splashSkipViewModel.skipSecond != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 130), splashSkipViewModel.skipSecond);
        }
        return jSONObject;
    }
}
