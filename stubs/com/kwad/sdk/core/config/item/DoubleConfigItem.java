// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.DoubleConfigItem: a Double config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class DoubleConfigItem extends ConfigItem<Double> {
    public DoubleConfigItem(String key, double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Double parse(JSONObject json, String key) {
        return json.optDouble(key, getDefault());
    }
}
