// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.model.AdResultData: an ad response (result
// code, error message, request id and its template list, each template read by its JSON adapter).
package com.kwad.sdk.core.response.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResultData {
    public static final int RESULT_OK = 1;

    private final List<AdTemplate> mAdTemplateList = new ArrayList<>();
    public int result;
    public String errorMsg;
    public String testErrorMsg;
    public long llsid;

    public List<AdTemplate> getAdTemplateList() {
        return mAdTemplateList;
    }

    public void setAdTemplateList(List<AdTemplate> list) {
        mAdTemplateList.clear();
        if (list != null) {
            mAdTemplateList.addAll(list);
        }
    }

    // The templates of this response, each knowing the request it came from.
    public List<AdTemplate> getProceedTemplateList() {
        for (AdTemplate template : mAdTemplateList) {
            template.llsid = llsid;
        }
        return mAdTemplateList;
    }

    public boolean isSuccess() {
        return result == RESULT_OK;
    }

    public void parseJson(JSONObject json) {
        result = json.optInt("result");
        errorMsg = json.optString("errorMsg");
        testErrorMsg = json.optString("testErrorMsg");
        llsid = json.optLong("llsid");
        mAdTemplateList.clear();
        JSONArray array = json.optJSONArray("impAdInfo");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                AdTemplate template = new AdTemplate();
                template.parseJson(item);
                mAdTemplateList.add(template);
            }
        }
    }

    // The response's own pre-cache config (its first template's), else the SDK's setting.
    public static AdVideoPreCacheConfig obtainVideoPreCacheConfig(AdResultData data, AdVideoPreCacheConfig setting) {
        if (data != null && !data.mAdTemplateList.isEmpty()
                && data.mAdTemplateList.get(0).adVideoPreCacheConfig != null) {
            return data.mAdTemplateList.get(0).adVideoPreCacheConfig;
        }
        return setting;
    }
}
