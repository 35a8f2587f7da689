/*
 * Converts an ItemListConfig model to and from a JSONObject for the JsonConverter interface.
 * parseJson and toJson cast the generic JsonModel to ItemListConfig, so any other model type
 * throws ClassCastException. They then hand off to private static helpers that keep no state.
 * Reading sets the list type and rebuilds the entry list, passing each array element to the
 * entry's own parseJson. Writing emits the list type only when it is non-zero and always emits the
 * entry list.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringcodec.runtime.internal.decoder.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemListConfigJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((com.kwad.sdk.trace.items.model.ItemListConfig) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((com.kwad.sdk.trace.items.model.ItemListConfig) jsonModel, jsonObject);
    }

    private static void parseFields(com.kwad.sdk.trace.items.model.ItemListConfig itemListConfig, JSONObject jsonObject) {
        com.kwad.sdk.trace.items.model.ItemListEntry itemListEntry;
        if (jsonObject == null) {
            return;
        }
        itemListConfig.listType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 98));
        // The list is replaced before the array lookup, so a missing or non-array value leaves an
        // empty list rather than entries from an earlier parse.
        itemListConfig.entries = new ArrayList();
        JSONArray entryArray = jsonObject.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 234));
        if (entryArray != null) {
            for (int i = 0; i < entryArray.length(); i++) {
                itemListEntry = new com.kwad.sdk.trace.items.model.ItemListEntry();
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed on to the entry's parseJson.
                itemListEntry.parseJson(entryArray.optJSONObject(i));
                itemListConfig.entries.add(itemListEntry);
            }
        }
    }

    private static JSONObject buildJson(com.kwad.sdk.trace.items.model.ItemListConfig itemListConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (itemListConfig.listType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 225), itemListConfig.listType);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 91), itemListConfig.entries);
        return jsonObject;
    }
}
