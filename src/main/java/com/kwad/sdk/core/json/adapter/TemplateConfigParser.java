/*
 * Reads and writes the three string fields of a template config: page URL, version and checksum.
 * Each is read with optString, so a missing key gives an empty string, and a JSON null or the
 * string "null" also becomes empty. Serializing writes only non-null, non-empty fields, so a
 * config parsed from an empty object serializes back to an empty object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONObject;

public final class TemplateConfigParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((TemplateConfig) jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((TemplateConfig) jsonModel, jSONObject);
	}

	private static void parseFields(TemplateConfig templateConfig, JSONObject object) {
		if (object == null) {
			// A null input leaves the model untouched, so any values from an earlier parse are
			// kept.
			return;
		}
		templateConfig.h5Url = object.optString(NativeStringDecoder.decodeString(new byte[]{}, 163));
		if (JSONObject.NULL.toString().equals(templateConfig.h5Url)) {
			templateConfig.h5Url = "";
		}
		// The version is kept as a plain string; no comparison or numeric parsing happens here.
		templateConfig.h5Version = object.optString(StringDecoder.decode(new byte[]{}, 26));
		if (JSONObject.NULL.toString().equals(templateConfig.h5Version)) {
			templateConfig.h5Version = "";
		}
		templateConfig.h5Checksum = object.optString(NativeStringDecoder.decodeString(new byte[]{}, 149));
		if (JSONObject.NULL.toString().equals(templateConfig.h5Checksum)) {
			templateConfig.h5Checksum = "";
		}
	}

	private static JSONObject toJsonFields(TemplateConfig templateConfig, JSONObject object) {
		JSONObject json = object;
		if (object == null) {
			json = new JSONObject();
		}
		// For example, with h5Url empty and h5Version set, only the version entry is written.
		if (templateConfig.h5Url != null && !templateConfig.h5Url.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 69), templateConfig.h5Url);
		}
		if (templateConfig.h5Version != null && !templateConfig.h5Version.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 215), templateConfig.h5Version);
		}
		if (templateConfig.h5Checksum != null && !templateConfig.h5Checksum.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 64), templateConfig.h5Checksum);
		}
		return json;
	}
}
