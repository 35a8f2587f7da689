// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.d (obfuscated twin of JsonConverter):
// a() reads the model from JSON, b() writes it into the JSON object given (a new one when null).
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface d_2 {
    void a(b_2 model, JSONObject json);

    JSONObject b(b_2 model, JSONObject json);
}
