// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.stats.AdLogCountInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.adlog.stats;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdLogCountInfo extends BaseJsonParse {
    public int batchSize;
    public boolean enabled;
    public long intervalMs;
    public int maxCount;
}
