// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.videocache.f (obfuscated name of the video cache):
// whether an address is cached (eM), and preloading its first bytes (a).
package com.kwad.sdk.core.videocache;

import com.kwad.sdk.core.network.a.a_2.a_3;

public interface f {
    boolean eM(String url);

    boolean a(String url, int preloadBytes, a_3 result, Object listener);
}
