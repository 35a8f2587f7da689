// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.trace.report.model.NameListInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.trace.report.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class NameListInfo extends BaseJsonParse {
    public List<NameInfo> nameInfoList;
}
