// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.model.CommercialStatusInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CommercialStatusInfo extends BaseJsonParse {
    public int code;
    public String extra;
    public String message;
    public int status;
    public int type;
}
