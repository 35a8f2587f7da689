// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.model.text.AdText (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.model.text;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdText {
    public static class AdTextInfo extends BaseJsonParse {
        public String extraText;
        public String mainText;
    }
}
