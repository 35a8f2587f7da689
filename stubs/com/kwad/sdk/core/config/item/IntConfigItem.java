// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.IntConfigItem: a Integer config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class IntConfigItem extends ConfigItem<Integer> {
    public IntConfigItem(String key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Integer parse(JSONObject json, String key) {
        return json.optInt(key, getDefault());
    }
}
