// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.trace.extra.ExtraInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.trace.extra;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ExtraInfo extends BaseJsonParse {
    public ExtraInfo.Detail detail;
    public boolean enabled;
    public String extraText;
    public String pageName;
    public String pageUrl;
    public ExtraInfo subInfo;

    // the model its adapter serves as com.kwad.sdk.trace.model.ExtraInfo.Detail, under the name these adapters give it
    public static class Detail extends com.kwad.sdk.trace.model.ExtraInfo.Detail {
    }
}
