// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.ad.CommercialPageInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.ad;

import com.kwad.sdk.commercial.extra.CommercialEvent;

public class CommercialPageInfo extends CommercialEvent {
    public static CommercialPageInfo create() {
        return new CommercialPageInfo();
    }

    public String primaryText;
    public String secondaryText;
}
