// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.helper.AdTemplateHelper: the ad of a
// template (its first AdInfo, or an empty one) and the ad's id (its creative id).
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdTemplateHelper {
    private AdTemplateHelper() {
    }

    public static AdInfo getAdInfo(AdTemplate template) {
        if (template != null && template.adInfoList != null && !template.adInfoList.isEmpty()) {
            return template.adInfoList.get(0);
        }
        AdInfo adInfo = new AdInfo();
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        return adInfo;
    }

    public static long getAdId(AdTemplate template) {
        AdInfo adInfo = getAdInfo(template);
        return adInfo.adBaseInfo == null ? 0L : adInfo.adBaseInfo.creativeId;
    }
}
