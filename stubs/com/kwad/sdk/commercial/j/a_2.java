// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.j.a_2 (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.j;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class a_2 {
    public static class a_3 extends BaseJsonParse {
        public List<String> apS;
    }
}
