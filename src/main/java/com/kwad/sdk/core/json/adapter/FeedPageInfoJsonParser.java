/*
 * Converts FeedPageInfo, a record of feed page load and render data, to and from JSON. The public
 * JsonConverter methods cast the generic model and delegate to static helpers. parseJson
 * overwrites about twenty scalar and string fields and rebuilds the list of MaterialInfo entries,
 * each parsing its own element. toJson writes the scalars only when non-zero and the strings only
 * when non-empty. The list is always written, and the target object is returned.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringguard.runtime.codec.text.decode.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedPageInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // A model of any other type causes a ClassCastException here.
        parseJson((FeedPageInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((FeedPageInfo) model, json);
    }

    private static void parseJson(FeedPageInfo feedPageInfo, JSONObject json) {
        // A null object leaves every field, including materialInfoList, as it was.
        if (json == null) {
            return;
        }
        // Int and long fields fall back to 0 when their key is missing or not numeric.
        feedPageInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 235));
        feedPageInfo.loadStatus = json.optInt(NativeStringDecoder.decode(new byte[]{}, 203));
        feedPageInfo.adNum = json.optInt(NativeStringDecoder.decode(new byte[]{}, 81));
        feedPageInfo.type = json.optInt(StringDecoder.decode(new byte[]{}, 252));
        feedPageInfo.loadType = json.optLong(NativeStringDecoder.decode(new byte[]{}, 198));
        feedPageInfo.loadDataDuration = json.optLong(StringDecoder.decode(new byte[]{}, 112));
        feedPageInfo.resourceLoadDuration = json.optLong(NativeStringDecoder.decode(new byte[]{}, 11));
        feedPageInfo.materialType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 209));
        feedPageInfo.materialUrl = json.optString(NativeStringDecoder.decode(new byte[]{}, 55));
        // The literal text "null", which optString returns for JSONObject.NULL, is stored as an
        // empty string. The same is done for extMsg and abParams below.
        if (JSONObject.NULL.toString().equals(feedPageInfo.materialUrl)) {
            feedPageInfo.materialUrl = "";
        }
        feedPageInfo.renderDuration = json.optLong(NativeStringDecoder.decode(new byte[]{}, 165));
        feedPageInfo.renderType = json.optInt(StringDecoder.decode(new byte[]{}, 114));
        feedPageInfo.expectedRenderType = json.optInt(NativeStringDecoder.decode(new byte[]{}, 124));
        feedPageInfo.convertDuration = json.optLong(StringDecoder.decode(new byte[]{}, 250));
        feedPageInfo.extMsg = json.optString(NativeStringDecoder.decode(new byte[]{}, 229));
        if (JSONObject.NULL.toString().equals(feedPageInfo.extMsg)) {
            feedPageInfo.extMsg = "";
        }
        feedPageInfo.abParams = json.optString(StringDecoder.decode(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(feedPageInfo.abParams)) {
            feedPageInfo.abParams = "";
        }
        feedPageInfo.callbackType = json.optInt(StringDecoder.decode(new byte[]{}, 106));
        // The list is always replaced, so earlier entries are dropped. It stays empty when the
        // array is missing.
        feedPageInfo.materialInfoList = new ArrayList<>();
        JSONArray array = json.optJSONArray(NativeStringDecoder.decode(new byte[]{}, 37));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                FeedPageInfo.MaterialInfo materialInfo = new FeedPageInfo.MaterialInfo();
                // optJSONObject returns null for an element that is not an object. That null goes
                // to MaterialInfo.parseJson and the entry is still added, so the list length
                // always equals the array length.
                materialInfo.parseJson(array.optJSONObject(i));
                feedPageInfo.materialInfoList.add(materialInfo);
            }
        }
    }

    private static JSONObject toJson(FeedPageInfo feedPageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field is written only when non-zero. For example, adNum 3 is emitted and
        // adNum 0 is omitted.
        if (feedPageInfo.status != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 35), feedPageInfo.status);
        }
        if (feedPageInfo.loadStatus != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 11), feedPageInfo.loadStatus);
        }
        if (feedPageInfo.adNum != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 172), feedPageInfo.adNum);
        }
        if (feedPageInfo.type != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 8), feedPageInfo.type);
        }
        if (feedPageInfo.loadType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 16), feedPageInfo.loadType);
        }
        if (feedPageInfo.loadDataDuration != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 9), feedPageInfo.loadDataDuration);
        }
        if (feedPageInfo.resourceLoadDuration != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 189), feedPageInfo.resourceLoadDuration);
        }
        if (feedPageInfo.materialType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 8), feedPageInfo.materialType);
        }
        String materialUrl = feedPageInfo.materialUrl;
        // Null and empty strings are both omitted, matching how parseJson maps the literal "null"
        // to an empty string.
        if (!(materialUrl == null || materialUrl.equals(""))) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 240), feedPageInfo.materialUrl);
        }
        if (feedPageInfo.renderDuration != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 104), feedPageInfo.renderDuration);
        }
        if (feedPageInfo.renderType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 178), feedPageInfo.renderType);
        }
        if (feedPageInfo.expectedRenderType != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 255), feedPageInfo.expectedRenderType);
        }
        if (feedPageInfo.convertDuration != 0) {
            JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 255), feedPageInfo.convertDuration);
        }
        String extMsg = feedPageInfo.extMsg;
        if (!(extMsg == null || extMsg.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 214), feedPageInfo.extMsg);
        }
        String abParams = feedPageInfo.abParams;
        if (!(abParams == null || abParams.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 19), feedPageInfo.abParams);
        }
        if (feedPageInfo.callbackType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, 59), feedPageInfo.callbackType);
        }
        // The material list is passed with no emptiness check, unlike every field above.
        JsonHelper.putValue(json, NativeStringDecoder.decode(new byte[]{}, 143), feedPageInfo.materialInfoList);
        return json;
    }
}
