// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.commercial.extra.CommercialEvent (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.commercial.extra;

import com.kwad.sdk.core.response.json.BaseJsonParse;

public class CommercialEvent extends BaseJsonParse {
    public int adOperationType;
    public int campaignType;
    public long creativeId;
    public int errorCode;
    public String errorMsg;
    public int industryFirstLevelId;
    public long llsid;
    public int ocpcActionType;
    public long posId;
    public String templateId;
    public String templateVersion;
    public int tkPublishType;
    public int webUriSourceType;
}
