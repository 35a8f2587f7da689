// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.kgeo.KGeoInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.kgeo;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class KGeoInfo extends BaseJsonParse {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
