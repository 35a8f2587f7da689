/*
 * Converts template data made of two long time values and a string payload. Both times are read
 * with optLong, default to 0 when absent, and are left out of the output when 0. The payload
 * follows the null-to-empty rule and is left out when empty, so absent and default values come
 * back absent.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONObject;

public final class TemplateDataParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((AdMatrixInfo.TemplateData) jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((AdMatrixInfo.TemplateData) jsonModel, jSONObject);
	}

	private static void parseFields(AdMatrixInfo.TemplateData templateData, JSONObject object) {
		if (object == null) {
			return;
		}
		// Longs are used, so values outside the int range are kept.
		templateData.templateShowTime = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, 143));
		templateData.templateDelayTime = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, 254));
		templateData.data = object.optString(NativeStringDecoder.decodeString(new byte[]{}, 162));
		// A JSON null for the payload becomes an empty string rather than the text "null".
		if (JSONObject.NULL.toString().equals(templateData.data)) {
			templateData.data = "";
		}
	}

	private static JSONObject toJsonFields(AdMatrixInfo.TemplateData templateData, JSONObject object) {
		JSONObject json = object;
		// Returns the object that was passed in with the entries added, or a new object when that
		// argument is null.
		if (object == null) {
			json = new JSONObject();
		}
		if (templateData.templateShowTime != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 141), templateData.templateShowTime);
		}
		if (templateData.templateDelayTime != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), templateData.templateDelayTime);
		}
		if (templateData.data != null && !templateData.data.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 10), templateData.data);
		}
		return json;
	}
}
