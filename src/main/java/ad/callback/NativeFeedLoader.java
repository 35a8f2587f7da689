/*
 * Loads one self-rendered feed ad for each mediation request and hands it on as an AdInfo3. loadAd
 * marks the request as loading and asks for a single ad at 690x388. A loaded ad is stored in
 * feedAds under the request id and then reported; an error or an empty result goes back to the
 * request instead. toAdInfo copies the ad's texts, logo and one picture, and its register listener
 * binds the ad to the app's views so that shows and clicks reach the request.
 */
package ad.callback;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velraria.probe.HeadlineAdapter;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo2;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import sdk.core.ads.engine.AdEngine;

/**
 * Loads the self-rendered feed ads ("msg") and hands each to the mediation as a native ad; the loaded ads are kept by
 * request id until they are shown or time out.
 */
public class NativeFeedLoader extends AdBase {
    /**
     * Ads by request id, filled in onFeedAdLoad; a second load under the same id replaces the
     * earlier entry, and nothing in this class removes one.
     */
    public SparseArray<TTFeedAd> feedAds = new SparseArray<>();

    @Override
    public void loadAd(final AdRequest request) {
        request.markLoading();
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(request.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(690, 388)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());
        adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogHelper.logDebugMessage(HeadlineAdapter.TAG, code + " " + message);
                request.onError(String.valueOf(code), message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                request.onReceived();
                // onReceived has already been reported by this point, so a null list, an empty
                // list or a null first item still ends as an error with an empty code and message.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    request.onError("", "");
                    return;
                }
                TTFeedAd ad = ads.get(0);
                feedAds.put(request.getId(), ad);
                request.onNativeLoaded(toAdInfo(ad, request));
            }
        });
    }

    private AdInfo3 toAdInfo(final TTFeedAd ad, final AdRequest request) {
        AdInfo3 adInfo3 = new AdInfo3(AdEngine.instance().getApplication(), request);
        adInfo3.setData(ad);
        adInfo3.setLogoBitmap(ad.getAdLogo());
        adInfo3.setTitle(ad.getTitle());
        adInfo3.setDesc(ad.getDescription());
        adInfo3.setButtonText(ad.getButtonText());
        // The icon is used when it has a URL, else the first image of the image list, else no icon
        // URL is set; for example, an ad with no icon and two images gets the first image's URL.
        TTImage pic = ad.getIcon() != null && ad.getIcon().getImageUrl() != null ? ad.getIcon()
                : ad.getImageList() != null && !ad.getImageList().isEmpty() ? ad.getImageList().get(0) : null;
        if (pic != null) {
            adInfo3.setIconUrl(pic.getImageUrl());
        }
        adInfo3.setRegisterListener(new AdInfo2.RegisterListener() {
            @Override
            public void registerAd(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
                // The same list is passed as both the click views and the creative views, so a tap
                // on any of them reaches one of the two click callbacks, and both report
                // request.onClick.
                ad.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd nativeAd) {
                        request.onClick();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                        request.onClick();
                    }

                    @Override
                    public void onAdShow(TTNativeAd nativeAd) {
                        request.onExposed();
                    }
                });
            }
        });
        return adInfo3;
    }
}
