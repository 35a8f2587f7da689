// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.crash.online.monitor.model.CrashReport (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CrashReport extends BaseJsonParse {
    public ReportData reportData;
}
