// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.g.a.a_2 (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.g.a;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class a_2 extends BaseJsonParse {
    public List<b> aJl;
    public String sceneId;
}
