/*
 * Moves the status, title, url and price of a WebCardRegisterLiveShopListener.AdLiveItemShopInfo
 * to and from a JSONObject, with keys produced at runtime by decoder calls. parseJson reads an int
 * status and three strings, mapping a missing key to 0 or "" and a JSON null to "". toJson writes
 * back only a non-zero status and non-empty strings. Both entry points cast their JsonModel to
 * AdLiveItemShopInfo.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import protect.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class LiveItemShopInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseLiveItemShopInfo((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return toLiveItemShopInfo((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) object, json);
    }

    /**
     * A null json returns without touching the info; otherwise all four fields are overwritten.
     */
    private static void parseLiveItemShopInfo(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the status key is missing or not numeric.
        adLiveItemShopInfo.status = json.optInt(NativeStringDecoder.decodeString(new byte[]{}, 37));
        adLiveItemShopInfo.title = json.optString(StringDecoder.decodeString(new byte[]{}, 245));
        // optString renders a JSON null as "null"; that text and a literal "null" string both
        // become "".
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.title)) {
            adLiveItemShopInfo.title = "";
        }
        adLiveItemShopInfo.url = json.optString(StringDecoder.decodeString(new byte[]{}, 195));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.url)) {
            adLiveItemShopInfo.url = "";
        }
        // price is kept as a string, so no number parsing happens here.
        adLiveItemShopInfo.price = json.optString(StringDecoder.decodeString(new byte[]{}, 154));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.price)) {
            adLiveItemShopInfo.price = "";
        }
    }

    /**
     * Adds to the given object, or to a new one when json is null, and returns it.
     */
    private static JSONObject toLiveItemShopInfo(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 counts as unset and is left out.
        if (adLiveItemShopInfo.status != 0) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 125), adLiveItemShopInfo.status);
        }
        String title = adLiveItemShopInfo.title;
        // Null and empty text are both skipped; for example a title of "" adds no key.
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 167), adLiveItemShopInfo.title);
        }
        String url = adLiveItemShopInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 54), adLiveItemShopInfo.url);
        }
        String price = adLiveItemShopInfo.price;
        if (price != null && !price.equals("")) {
            JsonUtils.putValue(json, NativeStringDecoder.decodeString(new byte[]{}, 124), adLiveItemShopInfo.price);
        }
        return json;
    }
}
