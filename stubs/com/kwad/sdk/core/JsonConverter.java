// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.JsonConverter: the adapter that reads one
// model class from JSON and writes it into the JSON object given (a new one when null).
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonConverter {
    void parseJson(JsonModel model, JSONObject json);

    JSONObject toJson(JsonModel model, JSONObject json);
}
