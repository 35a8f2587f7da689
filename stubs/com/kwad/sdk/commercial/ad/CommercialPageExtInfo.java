// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.ad.CommercialPageExtInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.ad;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CommercialPageExtInfo extends BaseJsonParse {
    public String primaryText;
    public String secondaryText;
}
