// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.internal.api.NativeAdExtraDataImpl (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class NativeAdExtraDataImpl extends BaseJsonParse {
    public boolean enableShake;
    public int showLiveStatus;
    public int showLiveStyle;
}
