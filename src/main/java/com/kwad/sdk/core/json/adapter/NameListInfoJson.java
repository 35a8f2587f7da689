/*
 * Converts a NameListInfo, which holds a list of NameInfo items, to and from JSON. Parsing walks a
 * JSON array and builds one NameInfo per element through that item's own parseJson. Writing hands
 * the whole list to JsonUtils.putValue under a single key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.trace.report.model.NameInfo;
import com.kwad.sdk.trace.report.model.NameListInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import stringguard.runtime.codec.text.core.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NameListInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseNameListInfo((NameListInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toNameListInfoJson((NameListInfo) jsonModel, json);
    }

    private static void parseNameListInfo(NameListInfo nameListInfo, JSONObject json) {
        if (json != null) {
            // The list is replaced on every non-null parse, so afterwards it is never null. A
            // missing or non-array entry leaves it empty and drops any earlier items.
            nameListInfo.nameInfoList = new ArrayList();
            JSONArray array = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 158));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    NameInfo nameInfo2 = new NameInfo();
                    // optJSONObject returns null for an element that is not an object. The item is
                    // still created and added, so the list length always equals the array length.
                    nameInfo2.parseJson(array.optJSONObject(i));
                    nameListInfo.nameInfoList.add(nameInfo2);
                }
            }
        }
    }

    private static JSONObject toNameListInfoJson(NameListInfo nameListInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // The list is passed as is, with no null or empty check, unlike the string fields in the
        // other converters.
        JsonUtils.putValue(result, StringDecoder.decodeString(new byte[]{}, 12), nameListInfo.nameInfoList);
        return result;
    }
}
