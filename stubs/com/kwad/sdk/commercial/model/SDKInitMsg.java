// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.model.SDKInitMsg (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class SDKInitMsg extends BaseJsonParse {
    public String errorReason;
    public int initCount;
    public int initProcess;
    public int initStatus;
    public int initThread;
    public int intBuildNumber;
    public int intDynamicSDK;
    public long launchIntervalTime;
    public long totalDurationTime;
}
