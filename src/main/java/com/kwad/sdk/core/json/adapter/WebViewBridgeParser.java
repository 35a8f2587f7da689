/*
 * Converts the result of a web view bridge call to and from JSON: a result code, an error message
 * and a nested detail model. The converter entry points cast the model and delegate. Reading fills
 * the flat fields and then hands the nested JSON object to a freshly created detail. Writing emits
 * the non-default flat fields and then passes the detail to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail;
import com.kwad.sdk.core.webview.bridge.model.WebViewBridgeInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class WebViewBridgeParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((WebViewBridgeInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((WebViewBridgeInfo) model, json);
	}

	private static void readFields(
			WebViewBridgeInfo target,
			JSONObject json
	) {
		if (json == null) {
			return;
		}

		// optInt gives 0 for a missing code, which is the same value the writer treats as unset.
		target.resultCode = json.optInt(
				NativeStringDecoder.decodeString(new byte[]{}, 164)
		);
		target.errorMsg = json.optString(
				NativeStringDecoder.decodeString(new byte[]{}, 141)
		);
		// Maps the "null" text that optString returns for a JSON null to "", just as a missing key
		// already gives "".
		if (JSONObject.NULL.toString().equals(target.errorMsg)) {
			target.errorMsg = "";
		}
		// A new detail is created on every read, replacing any earlier one. optJSONObject yields
		// null when the nested key is missing or is not an object, and the detail's own parseJson
		// receives that null.
		target.detail = new WebViewBridgeDetail();
		target.detail.parseJson(
				json.optJSONObject(
						NativeStringDecoder.decodeString(new byte[]{}, 215)
				)
		);
	}

	private static JSONObject writeFields(
			WebViewBridgeInfo target,
			JSONObject json
	) {
		if (json == null) {
			json = new JSONObject();
		}

		if (target.resultCode != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 160),
					target.resultCode
			);
		}
		if (target.errorMsg != null && !target.errorMsg.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 70),
					target.errorMsg
			);
		}
		// Unlike the flat fields, the detail is passed on with no null or empty check, so whether
		// any key is written is up to putJsonModel.
		JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 112), target.detail);
		return json;
	}
}
