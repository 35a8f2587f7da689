// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.SingleStringConfigItem: a String config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class SingleStringConfigItem extends ConfigItem<String> {
    public SingleStringConfigItem(String key) {
        super(key, "");
    }

    @Override
    protected String parse(JSONObject json, String key) {
        return json.optString(key, getDefault());
    }
}
