/*
 * Writes a fullscreen info model, holding a last-show time and a show count, to JSON and reads it
 * back. The JsonConverter methods cast the model and delegate to the private helpers. Reading does
 * nothing for null JSON. Writing omits zero values, and reading restores them as 0 because optLong
 * and optInt default to 0 for missing keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.fullscreen.config.FullscreenInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class FullscreenInfoParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((FullscreenInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((FullscreenInfo) model, json);
	}

	private static void readFields(
			FullscreenInfo target,
			JSONObject json
	) {
		if (json == null) {
			return;
		}

		// A missing or non-numeric value gives 0, which overwrites whatever time the model held
		// before.
		target.lastShowTime = json.optLong(
				StringDecoder.decode(new byte[]{}, 156)
		);
		target.showCount = json.optInt(
				NativeStringDecoder.decodeString(new byte[]{}, 30)
		);
	}

	private static JSONObject writeFields(
			FullscreenInfo target,
			JSONObject json
	) {
		if (json == null) {
			json = new JSONObject();
		}

		if (target.lastShowTime != 0) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 151),
					target.lastShowTime
			);
		}
		// A count of 0 is left out, so a model that was never shown writes no count key at all.
		if (target.showCount != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 100),
					target.showCount
			);
		}
		return json;
	}
}
