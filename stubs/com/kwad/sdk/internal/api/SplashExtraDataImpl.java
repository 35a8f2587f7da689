// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.internal.api.SplashExtraDataImpl (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class SplashExtraDataImpl extends BaseJsonParse {
    public boolean disableRotate;
    public boolean disableShake;
    public boolean disableSlide;
}
