/*
 * Maps a commercial info model's four text fields to and from JSON. parseJson and toJson cast the
 * model and delegate to readFields and writeFields. Reading does nothing on null JSON, and
 * otherwise overwrites each field, turning missing or JSON-null values into empty strings. Writing
 * fills a given or new object and leaves out null or empty fields, so reading that output gives
 * back empty strings for them.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class CommercialInfoParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((CommercialInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((CommercialInfo) model, json);
	}

	private static void readFields(
			CommercialInfo target,
			JSONObject json
	) {
		if (json == null) {
			return;
		}

		target.productName = json.optString(
				StringDecoder.decode(new byte[]{}, 180)
		);
		// For a JSON null, optString returns the text "null", and for a missing key it returns "".
		// This check maps "null" to "" as well, so a real value spelled "null" is cleared too.
		if (JSONObject.NULL.toString().equals(target.productName)) {
			target.productName = "";
		}
		target.sellerName = json.optString(
				StringDecoder.decode(new byte[]{}, 82)
		);
		if (JSONObject.NULL.toString().equals(target.sellerName)) {
			target.sellerName = "";
		}
		target.orderId = json.optString(
				NativeStringDecoder.decodeString(new byte[]{}, 71)
		);
		if (JSONObject.NULL.toString().equals(target.orderId)) {
			target.orderId = "";
		}
		target.storeName = json.optString(
				NativeStringDecoder.decodeString(new byte[]{}, 167)
		);
		if (JSONObject.NULL.toString().equals(target.storeName)) {
			target.storeName = "";
		}
	}

	private static JSONObject writeFields(
			CommercialInfo target,
			JSONObject json
	) {
		// A null argument yields a fresh object; otherwise keys are added into the caller's
		// object, and that same object is returned.
		if (json == null) {
			json = new JSONObject();
		}

		// Null and "" are both skipped, so the output never holds an empty value for these keys.
		if (target.productName != null && !target.productName.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 215),
					target.productName
			);
		}
		if (target.sellerName != null && !target.sellerName.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 163),
					target.sellerName
			);
		}
		if (target.orderId != null && !target.orderId.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 138),
					target.orderId
			);
		}
		if (target.storeName != null && !target.storeName.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 148),
					target.storeName
			);
		}
		return json;
	}
}
