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

    // 1 video, 2 image, 3 image set
    public static int getMaterialType(AdInfo adInfo) {
        return adInfo.adMaterialInfo == null ? 0 : adInfo.adMaterialInfo.materialType;
    }

    public static boolean isImageAd(AdInfo adInfo) {
        int type = getMaterialType(adInfo);
        return type == 2 || type == 3;
    }

    public static boolean isPlayableAd(AdInfo adInfo) {
        return adInfo.adConversionInfo != null && adInfo.adConversionInfo.playableUrl != null
                && !adInfo.adConversionInfo.playableUrl.isEmpty();
    }

    public static String getVideoUrl(AdInfo adInfo) {
        return getMaterialFeature(adInfo).materialUrl;
    }
}
