// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.report.ReportEvent (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.scene.URLPackage;

import org.json.JSONObject;
import org.json.JSONArray;

public class ReportEvent extends BaseJsonParse {
    public String actionId;
    public int actionStatus;
    public long actionType;
    public int adStyle;
    public String appVersion;
    public long blockDuration;
    public long blockTimes;
    public String cacheKey;
    public int cacheStatus;
    public long channelSeqId;
    public long clickCount;
    public long clickTime;
    public JSONObject clientExtra;
    public JSONObject clientParams;
    public String componentName;
    public int contentSourceType;
    public int contentType;
    public JSONArray costList;
    public long creativeId;
    public String creativeTag;
    public String customKey;
    public String customValue;
    public long downloadDuration;
    public int downloadSource;
    public String entryPageSource;
    public int errorCode;
    public String errorMsg;
    public String extraMessage;
    public JSONObject extraParams;
    public String extraTag;
    public String extraValue;
    public String hostName;
    public JSONArray idList;
    public int installStatus;
    public long intervalDuration;
    public boolean isCached;
    public JSONArray itemList;
    public long llsid;
    public long loadCost;
    public long loadDuration;
    public long loadEndTime;
    public long loadStartTime;
    public int loadStatus;
    public JSONArray loadSteps;
    public int loadType;
    public String networkName;
    public int networkType;
    public long pageEnterTime;
    public long pageLeaveTime;
    public String pageName;
    public long pageStayTime;
    public int pageType;
    public long photoId;
    public long playDuration;
    public int playStatus;
    public long posId;
    public long position;
    public int realShowType;
    public URLPackage referUrlPackage;
    public long renderTime;
    public String renderType;
    public ReportEvent.ReportDetail reportDetail;
    public String requestMethod;
    public int requestStatus;
    public String requestUrl;
    public String responseMessage;
    public int resultCode;
    public JSONArray resultList;
    public int resultType;
    public long retryCount;
    public int retryTimes;
    public int sdkType;
    public String sdkVersion;
    public long seqId;
    public String sessionId;
    public int showCount;
    public long showTime;
    public long sourceId;
    public long startCount;
    public long stayDuration;
    public String tabName;
    public JSONArray tagList;
    public String templateVersion;
    public long timestamp;
    public long totalCost;
    public String trace;
    public URLPackage urlPackage;
    public long useTime;
    public long viewCount;
    public int viewStatus;

    // the model its adapter serves as com.kwad.sdk.core.report.ReportAction.ReportDetail, under the name these adapters give it
    public static class ReportDetail extends ReportAction.ReportDetail {
    }
}
