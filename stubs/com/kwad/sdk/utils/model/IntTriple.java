// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.model.IntTriple (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.utils.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class IntTriple extends BaseJsonParse {
    public int value1;
    public int value2;
    public int value3;
}
