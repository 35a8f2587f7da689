// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.splashscreen.SplashPreloadManager (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class SplashPreloadManager {
    public static class PreLoadItem extends BaseJsonParse {
        public long cacheTime;
        public long expiredTime;
        public String preloadId;
    }
}
