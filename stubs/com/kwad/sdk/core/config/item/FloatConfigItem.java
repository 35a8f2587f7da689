// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.FloatConfigItem: a Float config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class FloatConfigItem extends ConfigItem<Float> {
    public FloatConfigItem(String key, float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Float parse(JSONObject json, String key) {
        return (float) json.optDouble(key, getDefault());
    }
}
