// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.NullableStringConfigItem: a String config item that may be null.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public class NullableStringConfigItem extends ConfigItem<String> {
    public NullableStringConfigItem(String key, String defaultValue, boolean nullable) {
        super(key, defaultValue);
        mNullable = nullable;
    }

    private boolean mNullable = true;

    public NullableStringConfigItem(String key, String defaultValue) {
        this(key, defaultValue, true);
    }

    @Override
    protected String parse(JSONObject json, String key) {
        return json.isNull(key) && mNullable ? null : json.optString(key, getDefault());
    }
}
