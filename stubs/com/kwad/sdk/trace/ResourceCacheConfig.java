// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.trace.ResourceCacheConfig (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.trace;

import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.trace.model.ExtraInfo;

import java.util.List;

public class ResourceCacheConfig extends BaseJsonParse {
    public List<ResourceCacheConfig.ActivityRule> activityRules;
    public long byteCount;
    public List<ExtraInfo> extraInfos;
    public long funcSwitch;
    public double sampleRate;
    public List<String> stringValues;

    // the model its adapter serves as com.kwad.sdk.trace.resourcecache.ActivityRule, under the name these adapters give it
    public static class ActivityRule extends com.kwad.sdk.trace.resourcecache.ActivityRule {
    }
}
