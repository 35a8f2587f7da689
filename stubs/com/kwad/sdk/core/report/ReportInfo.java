// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.report.ReportInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ReportInfo extends BaseJsonParse {
    public long creativeId;
    public long llsid;
    public int reportType;
    public int score;
    public String source;
}
