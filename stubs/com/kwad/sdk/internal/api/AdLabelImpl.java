// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.internal.api.AdLabelImpl (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdLabelImpl extends BaseJsonParse {
    public String channel;
    public long cpmBidFloor;
    public String historyTitle;
    public String postTitle;
    public String prevTitle;
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
}
