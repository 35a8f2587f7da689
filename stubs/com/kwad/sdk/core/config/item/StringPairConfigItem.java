// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.StringPairConfigItem: a String config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class StringPairConfigItem extends ConfigItem<String> {
    public StringPairConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected String parse(JSONObject json, String key) {
        return json.optString(key, getDefault());
    }
}
