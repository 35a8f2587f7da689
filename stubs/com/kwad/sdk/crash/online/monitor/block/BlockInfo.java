// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.online.monitor.block.BlockInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class BlockInfo extends BaseJsonParse {
    public boolean blockFlag;
    public String errorMsg;
    public String name;
    public boolean retryFlag;
}
