// Stand-in for the Kuaishou ad SDK internal com.kwad.components.core.page.model.AdStyleInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.core.page.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdStyleInfo extends BaseJsonParse {
    public int adStyle;
    public int orientation;
}
