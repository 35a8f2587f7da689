// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.AdLogInfo (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdLogInfo {
    public static class AdLogExtra extends BaseJsonParse {
        public int actionType;
        public int clickCount;
        public int clickDuration;
        public int elementType;
        public String logId;
        public int pageShowTime;
        public int pageStyle;
        public String templateId;
    }
}
