// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.UrlConfigItem: a String config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class UrlConfigItem extends ConfigItem<String> {
    public UrlConfigItem(String key) {
        super(key, "");
    }

    @Override
    protected String parse(JSONObject json, String key) {
        return json.optString(key, getDefault());
    }
}
