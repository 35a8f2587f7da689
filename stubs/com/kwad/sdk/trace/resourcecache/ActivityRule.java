// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.trace.resourcecache.ActivityRule (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.trace.resourcecache;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ActivityRule extends BaseJsonParse {
    public String ruleName;
    public String ruleValue;
}
