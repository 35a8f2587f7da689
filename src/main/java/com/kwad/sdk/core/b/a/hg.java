/*
 * Maps PageInfo's pageType to and from a JSONObject. A null source leaves the model unchanged, and
 * a null target is replaced by a new object that is then returned.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.t;
import com.vg.nativecodec.NativeStringDecoder;

import obfuscation.strings.runtime.codec.internal.StringDecoder;

import org.json.JSONObject;

public final class hg implements d_2 {
    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((PageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((PageInfo) jsonModel, jsonObject);
    }

    private static void a(PageInfo pageInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt returns 0 when the key is missing or not numeric, so an absent value resets
        // pageType to 0.
        pageInfo.pageType = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 22));
    }

    private static JSONObject b(PageInfo pageInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject;
        if (jsonObject == null) {
            result = new JSONObject();
        }
        // A pageType of 0 is not written, so the result holds the key only for non-zero types.
        if (pageInfo.pageType != 0) {
            t.putValue(result, StringDecoder.decode(new byte[]{}, 164), pageInfo.pageType);
        }
        return result;
    }
}
