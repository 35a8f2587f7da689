/*
 * Parses and serializes a pair of nested template configs, one for coupon opening and one for
 * coupon info. Each is delegated to TemplateConfig's own parseJson and, on output, to
 * JsonUtils.putModel. Unlike the scalar converters, this converter allocates both configs on every
 * parse and writes both without any default check.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONObject;

public final class TemplateConfigMapParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((SdkConfigData.TemplateConfigMap) jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((SdkConfigData.TemplateConfigMap) jsonModel, jSONObject);
	}

	private static void parseFields(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject object) {
		if (object == null) {
			return;
		}
		// A new config is assigned before parsing, so the field is replaced even when the nested
		// object is missing. In that case optJSONObject hands null to parseJson.
		templateConfigMap.couponOpenConfig = new TemplateConfig();
		templateConfigMap.couponOpenConfig.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, 93)));
		templateConfigMap.couponInfoConfig = new TemplateConfig();
		templateConfigMap.couponInfoConfig.parseJson(object.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 154)));
	}

	private static JSONObject toJsonFields(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject object) {
		JSONObject json = object;
		if (object == null) {
			json = new JSONObject();
		}
		// Both configs are passed with no null check. What putModel does with a null model depends
		// on JsonUtils.
		JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 156), templateConfigMap.couponOpenConfig);
		JsonUtils.putModel(json, NativeStringDecoder.decodeString(new byte[]{}, 185), templateConfigMap.couponInfoConfig);
		return json;
	}
}
