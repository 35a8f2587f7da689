// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.StringConfigItem: a String config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class StringConfigItem extends ConfigItem<String> {
    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected String parse(JSONObject json, String key) {
        return json.optString(key, getDefault());
    }
}
