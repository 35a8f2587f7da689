/*
 * Converts an ad-browse settings model to and from a JSONObject: parseJson and toJson cast the
 * generic model and hand it to private static helpers. Parsing reads two integers and one string,
 * and turns a missing key into 0 or an empty string. Serializing writes a field only when it
 * differs from that default, so an object parsed from input with absent keys serializes back
 * without those keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONObject;

public final class AdBrowseInfoParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		// The cast throws ClassCastException if a model of any other type is passed in.
		parseFields((AdStyleInfo.AdBrowseInfo) jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((AdStyleInfo.AdBrowseInfo) jsonModel, jSONObject);
	}

	private static void parseFields(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		adBrowseInfo.enableAdBrowse = object.optInt(StringDecoder.decode(new byte[]{}, 249));
		adBrowseInfo.adBrowseDuration = object.optInt(StringDecoder.decode(new byte[]{}, 36));
		adBrowseInfo.rewardDescription = object.optString(StringDecoder.decode(new byte[]{}, 99));
		// optString returns the text "null" both for a JSON null and for that literal string, so
		// in either case the field is stored as an empty string.
		if (JSONObject.NULL.toString().equals(adBrowseInfo.rewardDescription)) {
			adBrowseInfo.rewardDescription = "";
		}
	}

	private static JSONObject toJsonFields(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject object) {
		JSONObject json = object;
		// A null target gets a fresh object. Otherwise the entries are added to the caller's
		// object in place, and that same object is returned.
		if (object == null) {
			json = new JSONObject();
		}
		if (adBrowseInfo.enableAdBrowse != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 239), adBrowseInfo.enableAdBrowse);
		}
		if (adBrowseInfo.adBrowseDuration != 0) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 219), adBrowseInfo.adBrowseDuration);
		}
		if (adBrowseInfo.rewardDescription != null && !adBrowseInfo.rewardDescription.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 155), adBrowseInfo.rewardDescription);
		}
		return json;
	}
}
