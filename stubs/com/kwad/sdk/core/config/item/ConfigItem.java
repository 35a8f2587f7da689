// Stand-in for the Kuaishou ad SDK internal base of its config items (com.kwad.sdk.core.config.item): one
// remote-config key with its default; the value read from the config JSON under the key, else the default.
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

public abstract class ConfigItem<T> {
    private final String mKey;
    private final T mDefault;
    private T mValue;

    protected ConfigItem(String key, T defaultValue) {
        mKey = key;
        mDefault = defaultValue;
        mValue = defaultValue;
    }

    public String getKey() {
        return mKey;
    }

    public T getDefault() {
        return mDefault;
    }

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
    }

    /** Reads the item from the config JSON; a missing key keeps the default. */
    public void readFrom(JSONObject json) {
        if (json == null || mKey == null || !json.has(mKey)) {
            mValue = mDefault;
            return;
        }
        mValue = parse(json, mKey);
    }

    protected abstract T parse(JSONObject json, String key);
}
