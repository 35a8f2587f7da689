// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.request.model.ClientRequestInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ClientRequestInfo extends BaseJsonParse {
    public int primaryNumber;
    public String primaryText;
    public int secondaryNumber;
    public String secondaryText;
}
