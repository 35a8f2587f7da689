/*
 * Converts an activity rule, a pair of name and value strings, to and from a JSONObject.
 * readTextInfo stores each string, or "" when it is absent or JSON null. writeTextInfo adds each
 * one back only when it is non-null and non-empty, into the given object or a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.trace.resourcecache.ActivityRule;
import com.kwad.sdk.utils.JsonUtils;

import strings.protect.runtime.codec.keyed.KeyedStringDecoder;

import org.json.JSONObject;

public final class TextInfoParser
        implements JsonConverter {
    /**
     * A null json leaves both fields unchanged; otherwise both are overwritten, with "" for a
     * missing key.
     */
    private static void readTextInfo(ActivityRule activityRule, JSONObject json) {
        if (json == null) {
            return;
        }
        activityRule.ruleName = json.optString(KeyedStringDecoder.decode(new byte[]{}, 198));
        // The text "null" given as an actual rule name is also turned into "".
        if (JSONObject.NULL.toString().equals(activityRule.ruleName)) {
            activityRule.ruleName = "";
        }
        activityRule.ruleValue = json.optString(KeyedStringDecoder.decode(new byte[]{}, 88));
        if (JSONObject.NULL.toString().equals(activityRule.ruleValue)) {
            activityRule.ruleValue = "";
        }
    }

    private static JSONObject writeTextInfo(ActivityRule activityRule, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String ruleName = activityRule.ruleName;
        // A null rule name and an empty one give the same output: no entry for it.
        if (ruleName != null && !ruleName.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 160), activityRule.ruleName);
        }
        String ruleValue = activityRule.ruleValue;
        if (ruleValue != null && !ruleValue.equals("")) {
            JsonUtils.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 190), activityRule.ruleValue);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The model must be an ActivityRule, or the cast throws ClassCastException.
        readTextInfo((ActivityRule) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeTextInfo((ActivityRule) jsonModel, json);
    }
}
