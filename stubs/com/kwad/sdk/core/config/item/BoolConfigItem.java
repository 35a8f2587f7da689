// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.BoolConfigItem: a Boolean config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class BoolConfigItem extends ConfigItem<Boolean> {
    public BoolConfigItem(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    protected Boolean parse(JSONObject json, String key) {
        return json.optBoolean(key, getDefault());
    }
}
