// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.report.AdLogDetailInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdLogDetailInfo extends BaseJsonParse {
    public String detailMsg;
    public int reportLimit;
    public int reportType;
    public int retryCount;
    public int status;
}
