// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.template.CommercialInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.template;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CommercialInfo extends BaseJsonParse {
    public String data;
    public String extraData;
    public int status;
    public String url;
}
