// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.adbit.AdBid (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.adbit;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdBid extends BaseJsonParse {
    public int bidEcpm;
    public long creativeId;
    public long ecpm;
    public String materialId;
    public String winNoticeUrl;
}
