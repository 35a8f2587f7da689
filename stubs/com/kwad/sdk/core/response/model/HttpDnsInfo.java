// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.HttpDnsInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class HttpDnsInfo extends BaseJsonParse {
    public List<HttpDnsInfo.IpInfo> backUpList;
    public List<HttpDnsInfo.IpInfo> otherList;
    public List<HttpDnsInfo.IpInfo> recommendList;

    public static class IpInfo extends BaseJsonParse {
        public String ip;
        public int weight;
    }
}
