// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.action.CommercialAdInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.action;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CommercialAdInfo extends BaseJsonParse {
    public int adNum;
    public String adSource;
    public boolean primaryFlag;
    public String primaryText;
    public boolean secondaryFlag;
    public String secondaryText;
}
