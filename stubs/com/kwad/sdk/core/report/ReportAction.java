// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.report.ReportAction (holder of the models its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ReportAction {
    public static class ReportDetail extends BaseJsonParse {
        public int reportCount;
        public int reportDuration;
    }
}
