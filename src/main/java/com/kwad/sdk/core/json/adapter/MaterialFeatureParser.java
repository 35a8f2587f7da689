/*
 * Converts a material feature model to and from JSON: its type, media URLs, photo id, video size
 * and duration, engagement counts, source and rule id. parseJson and toJson cast the model and
 * call readFields or writeFields. Reading returns at once on null JSON; otherwise it overwrites
 * every field, with 0 for missing numbers and "" for missing strings. Writing fills a given or new
 * object and skips each zero number and each null or empty string, so only fields that are set
 * appear in the output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;

import org.json.JSONObject;

public final class MaterialFeatureParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((AdInfo.AdMaterialInfo.MaterialFeature) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((AdInfo.AdMaterialInfo.MaterialFeature) model, json);
	}

	private static void readFields(
			AdInfo.AdMaterialInfo.MaterialFeature target,
			JSONObject json
	) {
		if (json == null) {
			return;
		}

		// Each numeric read uses an org.json opt getter, which returns 0 for a missing or
		// non-numeric value, so earlier model values are replaced, not kept.
		target.featureType = json.optInt(
				NativeStringDecoder.decodeString(new byte[]{}, 22)
		);
		target.materialUrl = json.optString(
				StringDecoder.decode(new byte[]{}, 52)
		);
		// optString gives "null" for a JSON null. This check and the matching ones below turn that
		// into "", so absent and null strings look the same in the model.
		if (JSONObject.NULL.toString().equals(target.materialUrl)) {
			target.materialUrl = "";
		}
		// photoId, likeCount and commentCount are read with optLong, so a value beyond the int
		// range, such as 3000000000, is kept whole.
		target.photoId = json.optLong(
				NativeStringDecoder.decodeString(new byte[]{}, 189)
		);
		target.coverUrl = json.optString(
				NativeStringDecoder.decodeString(new byte[]{}, 12)
		);
		if (JSONObject.NULL.toString().equals(target.coverUrl)) {
			target.coverUrl = "";
		}
		target.videoDuration = json.optInt(
				StringDecoder.decode(new byte[]{}, 245)
		);
		target.firstFrame = json.optString(
				NativeStringDecoder.decodeString(new byte[]{}, 13)
		);
		if (JSONObject.NULL.toString().equals(target.firstFrame)) {
			target.firstFrame = "";
		}
		target.blurBackgroundUrl = json.optString(
				StringDecoder.decode(new byte[]{}, 143)
		);
		if (JSONObject.NULL.toString().equals(target.blurBackgroundUrl)) {
			target.blurBackgroundUrl = "";
		}
		target.webpCoverUrl = json.optString(
				StringDecoder.decode(new byte[]{}, 175)
		);
		if (JSONObject.NULL.toString().equals(target.webpCoverUrl)) {
			target.webpCoverUrl = "";
		}
		target.videoWidth = json.optInt(
				StringDecoder.decode(new byte[]{}, 251)
		);
		target.videoHeight = json.optInt(
				NativeStringDecoder.decodeString(new byte[]{}, 26)
		);
		target.likeCount = json.optLong(
				NativeStringDecoder.decodeString(new byte[]{}, 167)
		);
		target.commentCount = json.optLong(
				NativeStringDecoder.decodeString(new byte[]{}, 67)
		);
		target.source = json.optInt(
				StringDecoder.decode(new byte[]{}, 234)
		);
		// The rule id is read as text, so a numeric JSON value here becomes its decimal string
		// through optString.
		target.ruleId = json.optString(StringDecoder.decode(new byte[]{}, 22));
		if (JSONObject.NULL.toString().equals(target.ruleId)) {
			target.ruleId = "";
		}
	}

	private static JSONObject writeFields(
			AdInfo.AdMaterialInfo.MaterialFeature target,
			JSONObject json
	) {
		// A null argument yields a new object; otherwise keys are added into the caller's object,
		// and that object is returned.
		if (json == null) {
			json = new JSONObject();
		}

		// Zero counts as unset for every numeric field. A feature whose type really is 0 is
		// written without this key, and it still reads back as 0.
		if (target.featureType != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 147),
					target.featureType
			);
		}
		if (target.materialUrl != null && !target.materialUrl.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 200),
					target.materialUrl
			);
		}
		if (target.photoId != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 175),
					target.photoId
			);
		}
		if (target.coverUrl != null && !target.coverUrl.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 152),
					target.coverUrl
			);
		}
		if (target.videoDuration != 0) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 75),
					target.videoDuration
			);
		}
		if (target.firstFrame != null && !target.firstFrame.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 36),
					target.firstFrame
			);
		}
		// The same rule as the other strings applies here: both null and "" are left out.
		if (target.blurBackgroundUrl != null
				&& !target.blurBackgroundUrl.equals("")) {
			JsonUtils.putValue(json,
					NativeStringDecoder.decodeString(new byte[]{}, 105),
					target.blurBackgroundUrl
			);
		}
		if (target.webpCoverUrl != null && !target.webpCoverUrl.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 243),
					target.webpCoverUrl
			);
		}
		if (target.videoWidth != 0) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 142),
					target.videoWidth
			);
		}
		if (target.videoHeight != 0) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 207),
					target.videoHeight
			);
		}
		if (target.likeCount != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 246),
					target.likeCount
			);
		}
		if (target.commentCount != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 112),
					target.commentCount
			);
		}
		// source follows the zero-is-unset rule as well, so a source of 0 produces no key.
		if (target.source != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{}, 199),
					target.source
			);
		}
		if (target.ruleId != null && !target.ruleId.equals("")) {
			JsonUtils.putValue(
					json,
					NativeStringDecoder.decodeString(new byte[]{}, 68),
					target.ruleId
			);
		}
		return json;
	}
}
