// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.FeedSlideConf (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class FeedSlideConf extends BaseJsonParse {
    public int maxRange;
    public int minRange;
}
