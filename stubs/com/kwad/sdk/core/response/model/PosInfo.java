// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.PosInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class PosInfo extends BaseJsonParse {
    public int adCount;
    public int adStyle;
    public boolean enabled;
    public long interval;
    public long posId;
    public int sceneType;
}
