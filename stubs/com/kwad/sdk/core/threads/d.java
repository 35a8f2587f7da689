// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.threads.d (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class d extends BaseJsonParse {
    public int aCa;
    public int aCg;
    public long interval;
}
