// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.config.d (obfuscated name): the config holder
// whose initConfigList the SDK's build tool fills with the config classes' init calls (named by @InvokeBy).
package com.kwad.sdk.core.config;

public final class d {
    private d() {
    }
}
