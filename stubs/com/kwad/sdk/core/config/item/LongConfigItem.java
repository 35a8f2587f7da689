// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.LongConfigItem: a Long config item.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class LongConfigItem extends ConfigItem<Long> {
    public LongConfigItem(String key, long defaultValue) {
        super(key, defaultValue);
    }

    public LongConfigItem(String key) {
        this(key, 0L);
    }

    @Override
    protected Long parse(JSONObject json, String key) {
        return json.optLong(key, getDefault());
    }
}
