/*
 * Maps an ad request model to and from a JSONObject using the same cast-and-delegate pattern.
 * Three int fields and one long are read with optInt or optLong, which yield 0 for absent or
 * non-numeric values. On output each is written only when it is non-zero. Every key comes from a
 * decoder call, and the parse and serialize paths use separate calls for the same field.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONObject;

public final class AdRequestInfoParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((AdRequestInfo) jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((AdRequestInfo) jsonModel, jSONObject);
	}

	private static void parseFields(AdRequestInfo adRequestInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		adRequestInfo.adStyle = object.optInt(StringDecoder.decode(new byte[]{}, 106));
		adRequestInfo.taskType = object.optInt(NativeStringDecoder.decodeString(new byte[]{}, 240));
		adRequestInfo.count = object.optInt(StringDecoder.decode(new byte[]{}, 194));
		// extraParam is read as a long, so values outside the int range are kept; optLong still
		// gives 0 when the key is missing.
		adRequestInfo.extraParam = object.optLong(NativeStringDecoder.decodeString(new byte[]{}, 208));
	}

	private static JSONObject toJsonFields(AdRequestInfo adRequestInfo, JSONObject object) {
		JSONObject json = object;
		if (object == null) {
			json = new JSONObject();
		}
		// A zero field is skipped. For example, count 0 leaves no count entry, which matches what
		// parsing produces for an absent key.
		if (adRequestInfo.adStyle != 0) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 113), adRequestInfo.adStyle);
		}
		if (adRequestInfo.taskType != 0) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 237), adRequestInfo.taskType);
		}
		if (adRequestInfo.count != 0) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 230), adRequestInfo.count);
		}
		if (adRequestInfo.extraParam != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 216), adRequestInfo.extraParam);
		}
		return json;
	}
}
