/*
 * Converts an activity middle-page info model to and from JSON, holding a single boolean flag.
 * parseJson and toJson cast the generic model and hand it to readFields or writeFields. Reading
 * leaves the model untouched when the JSON is null. Writing adds the flag only when it is true.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;

public final class ActivityMiddlePageInfoParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// Passing a model of any other type makes this cast throw ClassCastException, and the same
		// holds for toJson.
		readFields((AdMatrixInfo.ActivityMiddlePageInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((AdMatrixInfo.ActivityMiddlePageInfo) model, json);
	}

	private static void readFields(
			AdMatrixInfo.ActivityMiddlePageInfo target,
			JSONObject json
	) {
		if (json == null) {
			return;
		}

		// optBoolean yields false when the key is missing, so an absent key clears a flag that was
		// set before.
		target.showHeaderBar = json.optBoolean(
				NativeStringDecoder.decodeString(new byte[]{}, 3)
		);
	}

	private static JSONObject writeFields(
			AdMatrixInfo.ActivityMiddlePageInfo target,
			JSONObject json
	) {
		if (json == null) {
			json = new JSONObject();
		}

		// A false flag is left out, and a later read turns the missing key back into false.
		if (target.showHeaderBar) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 74),
					target.showHeaderBar
			);
		}
		return json;
	}
}
