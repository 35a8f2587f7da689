// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.network.j (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class j extends BaseJsonParse {
    public int axA;
    public int axB;
    public int axC;
    public long axd;
    public long axe;
    public long axf;
    public int axg;
    public long axh;
    public long axi;
    public long axj;
    public long axk;
    public long axl;
    public long axm;
    public long axn;
    public long axo;
    public long axp;
    public long axq;
    public long axr;
    public long axs;
    public long axt;
    public int axu;
    public String axv;
    public int axw;
    public long axx;
    public String axy;
    public int axz;
    public int result;
}
