// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.response.helper.AdInfoHelper: reads an ad's app
// and material fields (the first material feature, or an empty one).
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;

public final class AdInfoHelper {
    private AdInfoHelper() {
    }

    public static String getAppIconUrl(AdInfo adInfo) {
        return adInfo.adBaseInfo == null ? null : adInfo.adBaseInfo.appIconUrl;
    }

    public static String getAppName(AdInfo adInfo) {
        return adInfo.adBaseInfo == null ? null : adInfo.adBaseInfo.appName;
    }

    public static AdInfo.AdMaterialInfo.MaterialFeature getMaterialFeature(AdInfo adInfo) {
        if (adInfo.adMaterialInfo != null && adInfo.adMaterialInfo.materialFeatureList != null
                && !adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
            return adInfo.adMaterialInfo.materialFeatureList.get(0);
        }
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    public static long getImageId(AdInfo adInfo) {
        return getMaterialFeature(adInfo).photoId;
    }

    public static String getVideoUrl(AdInfo adInfo) {
        return getMaterialFeature(adInfo).materialUrl;
    }
}
