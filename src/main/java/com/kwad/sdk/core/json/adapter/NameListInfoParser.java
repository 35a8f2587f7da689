/*
 * Parses and serializes an entry that holds a name, an enabled flag and a list of item records.
 * Each array element is handed to ItemInfo.parseJson. On output, name and enabled are written only
 * when non-empty or true, while the list is always passed.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.trace.model.ExtraInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NameListInfoParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((ExtraInfo.Detail) jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((ExtraInfo.Detail) jsonModel, jSONObject);
	}

	private static void parseFields(ExtraInfo.Detail nameListInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		nameListInfo.name = object.optString(StringDecoder.decode(new byte[]{}, 128));
		if (JSONObject.NULL.toString().equals(nameListInfo.name)) {
			nameListInfo.name = "";
		}
		nameListInfo.enabled = object.optBoolean(StringDecoder.decode(new byte[]{}, 177));
		// The list is replaced on every parse, so items from an earlier parse are dropped. It
		// stays empty rather than null when the array is absent.
		nameListInfo.itemInfoList = new ArrayList<>();
		JSONArray optJSONArray = object.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 107));
		if (optJSONArray != null) {
			for (int i = 0; i < optJSONArray.length(); i++) {
				ExtraInfo.ItemInfo itemInfo = new ExtraInfo.ItemInfo();
				// optJSONObject(i) gives null for a non-object element, but an ItemInfo is still
				// appended for every index, so the list length equals the array length.
				itemInfo.parseJson(optJSONArray.optJSONObject(i));
				nameListInfo.itemInfoList.add(itemInfo);
			}
		}
	}

	private static JSONObject toJsonFields(ExtraInfo.Detail nameListInfo, JSONObject object) {
		JSONObject json = object;
		if (object == null) {
			json = new JSONObject();
		}
		if (nameListInfo.name != null && !nameListInfo.name.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 202), nameListInfo.name);
		}
		// optBoolean reads a missing key as false, so leaving false out still reads back the same.
		if (nameListInfo.enabled) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 65), nameListInfo.enabled);
		}
		// Unlike the other fields, the list is written with no emptiness check.
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 219), nameListInfo.itemInfoList);
		return json;
	}
}
