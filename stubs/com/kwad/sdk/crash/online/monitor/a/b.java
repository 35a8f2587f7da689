// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.online.monitor.a.b (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash.online.monitor.a;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class b extends BaseJsonParse {
    public String aIm;
    public String aIn;
    public String aIo;
    public String aIp;
    public String aIq;
    public String aIr;
    public String appId;
}
