// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.item.k (obfuscated name): an int config item.
package com.kwad.sdk.core.config.item;

public class k extends IntConfigItem {
    public k(String key, int defaultValue) {
        super(key, defaultValue);
    }
}
