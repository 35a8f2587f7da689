// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.d (obfuscated name): a boolean config
// item.
package com.kwad.sdk.core.config.item;

public class d extends BoolConfigItem {
    public d(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
