// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.adlog.model.AdLogInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.adlog.model;

import com.kwad.sdk.core.adlog.reporter.AdLogExtra;
import com.kwad.sdk.core.response.json.BaseJsonParse;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

/**
 * Holds an ad log's values as public fields with no methods of its own, so any JSON reading or
 * writing comes through its BaseJsonParse base.
 */
public class AdLogInfo extends BaseJsonParse {
    public String actionName;
    public int actionType;
    public int adStyle;
    public AdTemplate adTemplate;
    public String adnName;
    public int adnSource;
    public int adnType;
    public int adxResult;
    public int bidType;
    public int cacheStatus;
    public int checkStatus;
    public int clickArea;
    public int clickType;
    public int closeType;
    public int convertType;
    public long creativeId;
    public int downloadSource;
    public int downloadStatus;
    public int downloadType;
    public long durationMs;
    public int elementType;
    public long endTime;
    public int errorCode;
    public String errorDetail;
    public String errorMessage;
    public int errorType;
    public String extraInfo;
    public JSONObject extraJson;
    public int impressionType;
    public String installPackage;
    public int installStatus;
    public int landingPageType;
    public String landingUrl;
    public long loadTime;
    public int loadType;
    public AdLogExtra logExtra;
    public int networkType;
    public int pageType;
    public String pageUrl;
    public int playCount;
    public long playDuration;
    public int playStatus;
    public double price;
    public int renderType;
    public int reportCount;
    public int requestType;
    public String requestUrl;
    public int retryCount;
    public int slotPosition;
    public long startTime;
    public int subActionType;
    public String traceId;
    public int triggerType;
}
