// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.videocache.VideoCacheListener.
package com.kwad.components.ad.videocache;

public interface VideoCacheListener {
    void onCacheSuccess();

    void onCacheFailed();
}
