// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.StructuredConfigItem: a structured config item whose
// key is fixed inside the SDK (unknown here); it holds the JSON object it is given.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class StructuredConfigItem extends ConfigItem<JSONObject> {
    public StructuredConfigItem() {
        super(null, new JSONObject());
    }

    @Override
    protected JSONObject parse(JSONObject json, String key) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? getDefault() : value;
    }
}
