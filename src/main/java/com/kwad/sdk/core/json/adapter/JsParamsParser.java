/*
 * Reads and writes the single integer value of a JS params model. A missing or non-numeric entry
 * parses to 0, and toJson leaves the entry out when value is 0, so after a round trip a zero and
 * an absent key look the same.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsParamsHandler.JsParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONObject;

public final class JsParamsParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((JsParams) jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((JsParams) jsonModel, jSONObject);
	}

	private static void parseFields(JsParams jsParams, JSONObject object) {
		if (object == null) {
			return;
		}
		jsParams.value = object.optInt(StringDecoder.decode(new byte[]{}, 60));
	}

	private static JSONObject toJsonFields(JsParams jsParams, JSONObject object) {
		JSONObject json = object;
		// Without a target a new object is created and returned; with one, the entry is added to
		// it in place.
		if (object == null) {
			json = new JSONObject();
		}
		if (jsParams.value != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 252), jsParams.value);
		}
		return json;
	}
}
