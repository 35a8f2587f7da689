// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.request.model.StatusInfo (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import java.util.List;

public class StatusInfo extends BaseJsonParse {
    public StatusInfo.NativeAdRequestInfo nativeAdRequestInfo;
    public StatusInfo.SplashAdInfo splashAdInfo;
    public int statusCode;
    public List<StatusEntry> statusEntries;
    public int statusFlag;

    public static class NativeAdRequestInfo extends BaseJsonParse {
        public StatusInfo.NativeAdStyleControl nativeAdStyleControl;
    }

    public static class NativeAdStyleControl extends BaseJsonParse {
        public boolean enableShake;
    }

    public static class SplashAdInfo extends BaseJsonParse {
        public int dailyShowCount;
        public StatusInfo.SplashStyleControl splashStyleControl;
    }

    public static class SplashStyleControl extends BaseJsonParse {
        public boolean disableRotate;
        public boolean disableShake;
        public boolean disableSlide;
    }
}
