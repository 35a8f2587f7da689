// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.threads.b (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.threads;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class b extends BaseJsonParse {
    public String aBP;
    public int aBQ;
    public int aBR;
    public int aBS;
    public int aBT;
    public long aBU;
    public long aBV;
    public int aBW;
    public long aBX;
    public int aBY;
    public long interval;
}
