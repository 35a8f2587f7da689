/*
 * Converts a live-shop item with four string fields, namely id, image URL, title and price, to and
 * from JSON. Each field is read with optString, which gives an empty string for a missing key, and
 * a JSON null is also stored as empty. On output a field is written only when it is non-null and
 * non-empty. Price stays as text, so no numeric parsing or rounding happens here.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.decoding.internal.support.StringDecoder;

import org.json.JSONObject;

public final class ShopItemInfoParser implements JsonConverter {
	@Override
	public void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((TKAdLiveShopItemInfo)jsonModel, jSONObject);
	}

	@Override
	public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return toJsonFields((TKAdLiveShopItemInfo)jsonModel, jSONObject);
	}

	private static void parseFields(TKAdLiveShopItemInfo tKAdShopItemInfo, JSONObject object) {
		if (object == null) {
			return;
		}
		tKAdShopItemInfo.itemId = object.optString(StringDecoder.decode(new byte[]{}, 204));
		// optString renders a JSON null as the text "null". This check maps that, and any real
		// string "null", to an empty string; the same check follows each string read.
		if (JSONObject.NULL.toString().equals(tKAdShopItemInfo.itemId)) {
			tKAdShopItemInfo.itemId = "";
		}
		tKAdShopItemInfo.imageUrl = object.optString(StringDecoder.decode(new byte[]{}, 125));
		if (JSONObject.NULL.toString().equals(tKAdShopItemInfo.imageUrl)) {
			tKAdShopItemInfo.imageUrl = "";
		}
		tKAdShopItemInfo.title = object.optString(StringDecoder.decode(new byte[]{}, 162));
		if (JSONObject.NULL.toString().equals(tKAdShopItemInfo.title)) {
			tKAdShopItemInfo.title = "";
		}
		// Unlike the other three fields, the key for price comes from the native decoder call.
		tKAdShopItemInfo.price = object.optString(NativeStringDecoder.decodeString(new byte[]{}, 208));
		if (JSONObject.NULL.toString().equals(tKAdShopItemInfo.price)) {
			tKAdShopItemInfo.price = "";
		}
	}

	private static JSONObject toJsonFields(TKAdLiveShopItemInfo tKAdShopItemInfo, JSONObject object) {
		JSONObject json = object;
		if (object == null) {
			json = new JSONObject();
		}

		// Null and empty are both skipped. For example, an item with only a title set produces a
		// single entry.
		if (tKAdShopItemInfo.itemId != null && !tKAdShopItemInfo.itemId.equals("")) {
			JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 233), tKAdShopItemInfo.itemId);
		}
		if (tKAdShopItemInfo.imageUrl != null && !tKAdShopItemInfo.imageUrl.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 219), tKAdShopItemInfo.imageUrl);
		}
		if (tKAdShopItemInfo.title != null && !tKAdShopItemInfo.title.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 235), tKAdShopItemInfo.title);
		}
		if (tKAdShopItemInfo.price != null && !tKAdShopItemInfo.price.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 64), tKAdShopItemInfo.price);
		}
		return json;
	}
}
