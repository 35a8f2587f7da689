// Stand-in for the Kuaishou ad SDK internal service com.kwad.sdk.service.a.f (obfuscated name): the SDK's
// API version service, registered with ServiceProvider.
package com.kwad.sdk.service.a;

public interface f {
    String getApiVersion();

    int getApiVersionCode();
}
