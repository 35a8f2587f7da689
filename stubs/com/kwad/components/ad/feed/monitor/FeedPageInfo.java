// Stand-in for the Kuaishou ad SDK internal com.kwad.components.ad.feed.monitor.FeedPageInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class FeedPageInfo extends BaseJsonParse {
    public String abParams;
    public int adNum;
    public int callbackType;
    public long convertDuration;
    public int expectedRenderType;
    public String extMsg;
    public long loadDataDuration;
    public int loadStatus;
    public long loadType;
    public List<FeedPageInfo.MaterialInfo> materialInfoList;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public long resourceLoadDuration;
    public int status;
    public int type;

    public static class MaterialInfo extends BaseJsonParse {
        public long creativeId;
        public int materialType;
        public String materialUrl;
    }
}
