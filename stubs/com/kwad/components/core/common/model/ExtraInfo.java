// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.common.model.ExtraInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.common.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ExtraInfo extends BaseJsonParse {
    public String extraText;
    public long primaryValue;
    public long secondaryValue;
    public long tertiaryValue;
    public String text;
}
