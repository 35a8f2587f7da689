// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.report.ReportInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.report;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class ReportInfo extends BaseJsonParse {
    public String downloadPath;
    public int reportCount;
    public String reportId;
    public int reportTime;
    public String reportType;
    public int status;
    public String url;
}
