/*
 * Maps an AdAggregateInfo to and from a JSONObject. The reader fills the aggregate ad type, upper
 * tab and hot tag URL from the object, and the writer adds them back. Each public override casts
 * the generic model and hands it to a private static overload. Reading from a null object leaves
 * the model unchanged, while writing into a null object starts a fresh one.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo.AdAggregateInfo;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class h implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if the model passed in is not an AdAggregateInfo.
        a((AdAggregateInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((AdAggregateInfo) jsonModel, jsonObject);
    }

    private static void a(AdAggregateInfo adAggregateInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, so an earlier value on the model
        // is overwritten rather than kept.
        adAggregateInfo.aggregateAdType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 48));
        adAggregateInfo.upperTab = jsonObject.optString(StringDecoder.decode(new byte[]{}, 135));
        // A JSON null comes back from optString as the text of JSONObject.NULL, and so does a
        // literal string with that text; both become the empty string here.
        adAggregateInfo.upperTab = (adAggregateInfo.upperTab.equals(JSONObject.NULL.toString()) ? "" : adAggregateInfo.upperTab);
        adAggregateInfo.hotTagUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 197));
        adAggregateInfo.hotTagUrl = (adAggregateInfo.hotTagUrl.equals(JSONObject.NULL.toString()) ? "" : adAggregateInfo.hotTagUrl);
    }

    private static JSONObject b(AdAggregateInfo adAggregateInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject;
        if (jsonObject == null) {
            result = new JSONObject();
        }
        // Zero ints and null or empty strings are left out, so fields still at their parsed
        // defaults add no keys.
        if (adAggregateInfo.aggregateAdType != 0) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 205), adAggregateInfo.aggregateAdType);
        }
        if (adAggregateInfo.upperTab != null && !adAggregateInfo.upperTab.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 90), adAggregateInfo.upperTab);
        }
        if (adAggregateInfo.hotTagUrl != null && !adAggregateInfo.hotTagUrl.equals("")) {
            t.putValue(result, NativeStringDecoder.decode(new byte[]{}, 125), adAggregateInfo.hotTagUrl);
        }
        return result;
    }
}
