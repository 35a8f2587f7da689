// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.splashscreen.local.SplashLocalInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class SplashLocalInfo extends BaseJsonParse {
    public int count;
    public long timestamp;
}
