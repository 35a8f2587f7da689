// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.report.AdLogStatusInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class AdLogStatusInfo extends BaseJsonParse {
    public int errorCode;
    public String errorMsg;
    public int reportType;
    public int retryCount;
    public int status;
    public int subCode;
    public int subStatus;
    public long timestamp;
}
