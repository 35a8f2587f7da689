// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.c_2 (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class c_2 {
    public static class a_2 extends BaseJsonParse {
        public int code;
        public String msg;
    }
}
