// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.JsonModel: a model that reads itself from
// JSON and writes itself back through the adapter registered for its class.
package com.kwad.sdk.core;

import org.json.JSONObject;

public interface JsonModel {
    void parseJson(JSONObject json);

    JSONObject toJson();
}
