// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.local.cache.model.CacheInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.local.cache.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CacheInfo extends BaseJsonParse {
    public int cacheCount;
    public long lastShowTime;
}
