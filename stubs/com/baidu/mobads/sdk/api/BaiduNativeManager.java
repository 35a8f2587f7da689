// Stand-in for com.baidu.mobads.sdk.api.BaiduNativeManager (Baidu ad SDK, not served by a registry): loads feed
// ads; a load answers one placeholder ad (onNativeLoad), or onNoAd for an empty code id.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> responses);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onNoAd(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * RequestParameters is ignored in this stub, and each successful load hands back exactly one
     * placeholder ad, whatever is asked for.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandInAds.post(adPlaceId, () -> listener.onNoAd(StandInAds.ERROR_NO_AD, StandInAds.NO_AD, null),
                () -> listener.onNativeLoad(new ArrayList<>(Collections.singletonList(new NativeResponse()))));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandInAds.post(adPlaceId, () -> listener.onNoAd(StandInAds.ERROR_NO_AD, StandInAds.NO_AD, null),
                () -> listener.onNativeLoad(new ArrayList<>(Collections.singletonList(new ExpressResponse(context)))));
    }
}
