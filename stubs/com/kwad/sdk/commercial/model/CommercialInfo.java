// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.model.CommercialInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CommercialInfo extends BaseJsonParse {
    public String orderId;
    public String productName;
    public String sellerName;
    public String storeName;
}
