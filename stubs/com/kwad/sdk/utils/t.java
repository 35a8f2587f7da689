// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.t (obfuscated JsonUtils that the d_2 adapters
// call): JsonUtils under its second name, with a() putting a model.
package com.kwad.sdk.utils;

import com.kwad.sdk.core.b_2;

import org.json.JSONObject;

public final class t extends JsonUtils {

    public static void a(JSONObject json, String key, b_2 model) {
        putValue(json, key, model);
    }
}
