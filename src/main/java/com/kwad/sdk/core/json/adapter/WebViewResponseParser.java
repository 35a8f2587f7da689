/*
 * Converts a web view response model to and from JSON: a status, content encoding, URL, message
 * and nested body. parseJson and toJson cast the model and call the private helpers. On non-null
 * JSON, reading overwrites each flat field, mapping missing or JSON-null strings to "", and then
 * builds a new body from the nested object. Writing skips a zero status and empty strings, then
 * hands the body to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.response.model.WebViewResponse;
import com.kwad.sdk.core.webview.response.model.WebViewResponseBody;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class WebViewResponseParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((WebViewResponse) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((WebViewResponse) model, json);
	}

	private static void readFields(
			WebViewResponse target,
			JSONObject json
	) {
		if (json == null) {
			return;
		}

		// optInt gives 0 for a missing status, which is the same value the writer leaves out.
		target.status = json.optInt(
				StringDecoder.decode(new byte[]{}, 37)
		);
		target.contentEncoding = json.optString(
				StringDecoder.decode(new byte[]{}, 194)
		);
		// Turns the "null" that optString returns for a JSON null into "", as is done below for
		// the URL and the message.
		if (JSONObject.NULL.toString().equals(target.contentEncoding)) {
			target.contentEncoding = "";
		}
		target.url = json.optString(StringDecoder.decode(new byte[]{}, 0));
		if (JSONObject.NULL.toString().equals(target.url)) {
			target.url = "";
		}
		target.message = json.optString(
				StringDecoder.decode(new byte[]{}, 175)
		);
		if (JSONObject.NULL.toString().equals(target.message)) {
			target.message = "";
		}
		// The body is recreated on each read, so a response reused across reads never keeps an old
		// body. The body's parseJson receives null when the nested key is absent or is not an
		// object.
		target.body = new WebViewResponseBody();
		target.body.parseJson(
				json.optJSONObject(
						NativeStringDecoder.decodeString(new byte[]{}, 225)
				)
		);
	}

	private static JSONObject writeFields(
			WebViewResponse target,
			JSONObject json
	) {
		// A null argument gets a fresh object; otherwise the caller's object is filled in and
		// returned.
		if (json == null) {
			json = new JSONObject();
		}

		if (target.status != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 206),
					target.status
			);
		}
		if (target.contentEncoding != null && !target.contentEncoding
				.equals("")) {
			JsonUtils.putValue(json,
					NativeStringDecoder.decodeString(new byte[]{}, 149),
					target.contentEncoding
			);
		}
		if (target.url != null && !target.url.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 120),
					target.url
			);
		}
		if (target.message != null && !target.message.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 72),
					target.message
			);
		}
		// The body goes to putJsonModel without any check here, so a null body is passed on as it
		// is.
		JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 72), target.body);
		return json;
	}
}
