/*
 * Connects the Baidu mobile ads SDK to the app's bidding ad framework. One holder object per ad
 * format keeps the loaded SDK ads, keyed by request id. loadAD fills those holders, openAD takes
 * one ad out and shows it, and clearTimeOutAd drops ads that were never shown. Each of these
 * methods first maps the request's type string to a format index, using a hash check followed by
 * an equals check. openSplash is a separate path that inits the SDK and then loads and shows a
 * splash in one step, without a holder.
 */
package com.dorvinor.jobs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import ad.bidding.AdSdkInitializer;
import ad.bidding.BiddingHelper;
import ad.bidding.ExpressAdHandler;
import ad.bidding.ExpressAdHolder;
import ad.bidding.FeedAdHandler;
import ad.bidding.FullScreenAdManager;
import ad.bidding.InterstitialLoader;
import ad.bidding.NativeAdHolder;
import ad.bidding.RewardAdLoader;
import ad.bidding.SplashAdHolder;
import ad.bidding.SplashContainer;
import ad.bidding.SplashListener;
import ads.adapter.base.ActivityHost;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;
import ads.adapter.base.ConfigHolder;
import ads.adapter.base.PageHost;
import ads.adapter.bidding.BiddingPrice;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import app.adconfig.SplashConfig;
import app.log.AppLogger;
import app.text.builder.append.DecodedAppender;
import app.text.codec.bytes.decoder.StringDecoder;

public class BaiduAdapter extends BaseAdAdapter {
    public static String TAG = "ad-baidu";
    private static final String adapterName = StringDecoder.decodeString(new byte[]{}, 255);
    private boolean inited;
    /**
     * Keeps native feed responses in nativeResponses, keyed by request id. They are filled through
     * FeedAdHandler and cleared by clearTimeOutAd.
     */
    private NativeAdHolder baiduNative;
    /**
     * Keeps loaded splash ads in splashAds, keyed by request id. It also holds the request,
     * listener, container and the splash being shown.
     */
    private SplashAdHolder baiduSplash;
    /**
     * Keeps loaded express interstitial ads in its ads map, keyed by request id.
     */
    private InterstitialLoader baiduPlaque;
    /**
     * Keeps loaded reward video ads in adsById, keyed by request id.
     */
    private RewardAdLoader baiduRewardVideo;
    /**
     * Keeps loaded full-screen video ads in loadedAds, keyed by request id.
     */
    private FullScreenAdManager baiduPlaqueVideo;
    /**
     * Keeps express native responses in expressResponses, keyed by request id. They are filled
     * through ExpressAdHandler.
     */
    private ExpressAdHolder baiduNativeModel;

    @Override
    public String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 248);
    }

    @Override
    public boolean init(Activity activity) {
        // The holders are null until init runs, so init must be called before loadAD, openAD or
        // clearTimeOutAd. Each of those dereferences a holder without a null check. Calling init
        // again replaces every holder and drops any ads cached so far.
        this.baiduNative = new NativeAdHolder();
        this.baiduSplash = new SplashAdHolder();
        this.baiduPlaque = new InterstitialLoader();
        this.baiduRewardVideo = new RewardAdLoader();
        this.baiduPlaqueVideo = new FullScreenAdManager();
        this.baiduNativeModel = new ExpressAdHolder();
        super.init(activity);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this adapter never consumes a back press.
        return false;
    }

    @Override
    public void checkAD(AdRequest adParam) {
    }

    @Override
    public void clearTimeOutAd(AdRequest adParam) {
        String type = adParam.getType();
        // Stays -1 when neither the hash nor the equals check matches. A -1 falls through the
        // second switch, and the timed-out request is then ignored.
        byte index = -1;
        // The hash only narrows the choice of type; the equals call decides it. For example, a
        // type whose hash is 108417 reaches index 2 only if it also equals the decoded string for
        // that case.
        switch(type.hashCode()) {
            case -985760068:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 199))) {
                    index = 0;
                }
                break;
            case -895866265:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 16))) {
                    index = 1;
                }
                break;
            case 108417:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 138))) {
                    index = 2;
                }
                break;
            case 112202875:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 154))) {
                    index = 3;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 230))) {
                    index = 4;
                }
                break;
            case 433879839:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 122))) {
                    index = 5;
                }
        }

        switch(index) {
            case 0:
                // Interstitial, splash, reward and full-screen ads all go through
                // notifyBiddingFailure, whether or not the request is bidding. Each call passes
                // the holder's own map together with the request.
                this.baiduPlaque.notifyBiddingFailure(this.baiduPlaque.ads, adParam);
                break;
            case 1:
                this.baiduSplash.notifyBiddingFailure(this.baiduSplash.splashAds, adParam);
                break;
            case 2:
                // Native and express requests report a bidding loss only when they are bidding.
                // Non-bidding ones just remove the cached response by id, so openAD can no longer
                // use it.
                if (adParam.isBidding()) {
                    this.baiduNative.notifyBiddingFailure(this.baiduNative.nativeResponses, adParam);
                } else {
                    this.baiduNative.nativeResponses.remove(adParam.getId());
                }
                break;
            case 3:
                this.baiduRewardVideo.notifyBiddingFailure(this.baiduRewardVideo.adsById, adParam);
                break;
            case 4:
                if (adParam.isBidding()) {
                    this.baiduNativeModel.notifyBiddingFailure(this.baiduNativeModel.expressResponses, adParam);
                } else {
                    this.baiduNativeModel.expressResponses.remove(adParam.getId());
                }
                break;
            case 5:
                this.baiduPlaqueVideo.notifyBiddingFailure(this.baiduPlaqueVideo.loadedAds, adParam);
        }

    }

    @Override
    public void closeAD(AdRequest adParam) {
        String type = adParam.getType();
        // Only the single matching type gets its onClose callback. Every other type is only
        // logged, and its request is never told it closed.
        if (!type.equals(StringDecoder.decodeString(new byte[]{}, 45))) {
            AppLogger.debugLegacy(NativeStringDecoder.decodeString(new byte[]{}, 161), StringDecoder.decodeString(new byte[]{}, 57));
        } else {
            LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 197));
            adParam.onClose();
        }
    }

    @Override
    public void loadAD(AdRequest adParam) {
        String type = adParam.getType();
        AppLogger.debugLegacy(TAG, StringDecoder.decodeString(new byte[]{}, 43) + type);
        // The same two-step dispatch as in clearTimeOutAd. Interstitial, native feed and express
        // loads start at once and return early. Splash, reward and full-screen loads are wrapped
        // in task.
        byte index = -1;
        switch(type.hashCode()) {
            case -985760068:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 199))) {
                    index = 0;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 107))) {
                    index = 1;
                }
                break;
            case 108417:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 185))) {
                    index = 2;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 246))) {
                    index = 3;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 129))) {
                    index = 4;
                }
                break;
            case 433879839:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 129))) {
                    index = 5;
                }
        }

        Runnable task;
        switch(index) {
            case 0:
                // The loader handles the whole interstitial request and returns straight away.
                this.baiduPlaque.loadAd(adParam);
                return;
            case 1:
                task = new Runnable() {
                    @Override
                    public void run() {
                        SplashAdHolder holder = BaiduAdapter.this.baiduSplash;
                        AdRequest request = adParam;
                        // The request is stored on the holder before loading, so the holder's
                        // shared adListener can link SDK callbacks back to it.
                        holder.bidInfo = request;
                        // The splash is requested at height 1280 and width 720, with four extra
                        // key/value pairs passed to the SDK.
                        RequestParameters.Builder builder = (new RequestParameters.Builder()).setHeight(1280).setWidth(720).addExtra(StringDecoder.decodeString(new byte[]{}, 225), StringDecoder.decodeString(new byte[]{}, 192)).addExtra(NativeStringDecoder.decodeString(new byte[]{}, 78), StringDecoder.decodeString(new byte[]{}, 90)).addExtra(NativeStringDecoder.decodeString(new byte[]{}, 26), StringDecoder.decodeString(new byte[]{}, 72)).addExtra(NativeStringDecoder.decodeString(new byte[]{}, 181), StringDecoder.decodeString(new byte[]{}, 253));
                        LogHelper.logDebug(BaiduAdapter.TAG, (new StringBuilder()).append(request.getPosId()).append(NativeStringDecoder.decodeString(new byte[]{}, 109)).append(AdEngine.instance().findActivity() == null).toString());
                        // Uses the engine's current activity, which the log line just above
                        // reports as null or not.
                        SplashAd splashAd = new SplashAd(AdEngine.instance().findActivity(), request.getPosId(), builder.build(), holder.adListener);
                        // The ad is put into splashAds under the request id before load starts.
                        // openAD later fetches it with that same id.
                        holder.splashAds.put(request.getId(), splashAd);
                        splashAd.load();
                    }
                };
                break;
            case 2:
                // Each feed request creates a new BaiduNativeManager on the application context.
                // FeedAdHandler gets both the holder and the request, so responses reach the
                // holder tied to their request.
                new BaiduNativeManager(AdEngine.instance().getApplication(), adParam.getPosId())
                        .loadFeedAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(),
                        new FeedAdHandler(this.baiduNative, adParam));
                return;
            case 3:
                task = new Runnable() {
                    @Override
                    public void run() {
                        BaiduAdapter.this.baiduRewardVideo.loadAd(adParam);
                    }
                };
                break;
            case 4:
                // Works the same way as the feed branch, but loads express ads through
                // ExpressAdHandler into the express holder.
                new BaiduNativeManager(AdEngine.instance().getApplication(), adParam.getPosId())
                        .loadExpressAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(),
                        new ExpressAdHandler(this.baiduNativeModel, adParam));
                return;
            case 5:
                task = new Runnable() {
                    @Override
                    public void run() {
                        BaiduAdapter.this.baiduPlaqueVideo.requestAd(adParam);
                    }
                };
                break;
            default:
                // An unknown type fails at once with an empty error code and returns. This return
                // means task is always set when runDelayed is reached.
                adParam.onError("", StringDecoder.decodeString(new byte[]{}, 177));
                return;
        }

        // Splash, reward and full-screen video loads start after a short delay
        MainThread2.runDelayed(task, 500L);
    }

    @Override
    public void loadAdSource(ConfigHolder config) {
        AppLogger.debugLegacy(TAG, StringDecoder.decodeString(new byte[]{}, 16));
        AdSdkInitializer.initialize(config.getTertiaryValue());
    }

    @Override
    public void openAD(AdRequest adParam, ActivityHost adPage) {
        String type = adParam.getType();
        StringBuilder message = new StringBuilder();
        // Appends the decoded prefix and then the type to message. The request id is added to the
        // log line next.
        DecodedAppender.appendDecoded(new byte[]{}, 252, message, type);
        AppLogger.debugLegacy(TAG, message.append(NativeStringDecoder.decodeString(new byte[]{}, 122)).append(adParam.getId()).toString());
        // Five indexes are used here, not six as in loadAD, because express has no open step. So a
        // type that is index 5 in loadAD is index 4 here.
        byte index = -1;
        switch(type.hashCode()) {
            case -985760068:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 91))) {
                    index = 0;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 64))) {
                    index = 1;
                }
                break;
            case 108417:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 2))) {
                    index = 2;
                }
                break;
            case 112202875:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 242))) {
                    index = 3;
                }
                break;
            case 433879839:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 101))) {
                    index = 4;
                }
        }

        switch(index) {
            case 0:
                // The request is recorded as current before show, so the holder can tie later
                // interstitial callbacks to it.
                this.baiduPlaque.currentAd = adParam;
                ExpressInterstitialAd interstitialAd = this.baiduPlaque.ads.get(adParam.getId());
                if (interstitialAd != null) {
                    // A bidding win is reported only when the SDK gave a non-empty ECPM level. The
                    // level is parsed to an int, run through BiddingPrice.winPrice and sent with
                    // biddingSuccess. A level that is not numeric throws NumberFormatException out
                    // of openAD.
                    if (adParam.isBidding() && !TextUtils.isEmpty(interstitialAd.getECPMLevel())) {
                        int ecpm = BiddingPrice.winPrice(Integer.valueOf(interstitialAd.getECPMLevel()));
                        interstitialAd.biddingSuccess(BiddingHelper.buildParams(StringDecoder.decodeString(new byte[]{}, 134), true, ecpm), null);
                    }

                    // Interstitials need the host activity to show, unlike reward and full-screen
                    // video.
                    interstitialAd.show(adPage.getActivity());
                } else {
                    adParam.reportError(StringDecoder.decodeString(new byte[]{}, 192), NativeStringDecoder.decodeString(new byte[]{}, 253));
                }

                // The entry is removed whether or not it was found, so each loaded interstitial
                // can be opened at most once.
                this.baiduPlaque.ads.remove(adParam.getId());
                break;
            case 1:
                this.baiduSplash.listener = adParam;
                // A non-null adPage must be a PageHost, or the cast throws ClassCastException. Its
                // parent view becomes the splash container.
                this.baiduSplash.container = adPage == null ? null : ((PageHost)adPage).getParent();
                if (adPage != null && adPage.getActivity() != null) {
                    // The ad is taken out of splashAds before the null check, so a failed open
                    // also uses up the id.
                    this.baiduSplash.splashAd = this.baiduSplash.splashAds.get(adParam.getId());
                    this.baiduSplash.splashAds.remove(adParam.getId());
                    if (this.baiduSplash.splashAd == null) {
                        // No splash was loaded under this id. The request gets an error with an
                        // empty code.
                        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 250));
                        adParam.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 160));
                    } else {
                        if (adParam.isBidding() && !TextUtils.isEmpty(this.baiduSplash.splashAd.getECPMLevel())) {
                            SplashAd splashAd = this.baiduSplash.splashAd;
                            int ecpm = BiddingPrice.winPrice(Integer.parseInt(splashAd.getECPMLevel()));
                            splashAd.biddingSuccess(BiddingHelper.buildParams(NativeStringDecoder.decodeString(new byte[]{}, 178), true, ecpm), null);
                        }

                        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 188));
                        // The splash is shown into the PageHost parent view stored above, not into
                        // an activity.
                        this.baiduSplash.splashAd.show(this.baiduSplash.container);
                    }
                } else {
                    // There is no page or activity to show the splash in, so an error is reported.
                    // Any cached splash for this id stays in splashAds.
                    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 22));
                    adParam.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 231));
                }
                break;
            case 2:
                // Native feed has no open step here. Nothing is shown or reported, and the cached
                // response stays until clearTimeOutAd or another caller removes it.
                break;
            case 3:
                // Follows the same steps as the interstitial case, except the reward video's
                // show() takes no activity.
                this.baiduRewardVideo.currentAd = adParam;
                RewardVideoAd rewardAd = this.baiduRewardVideo.adsById.get(adParam.getId());
                if (rewardAd != null) {
                    if (adParam.isBidding() && !TextUtils.isEmpty(rewardAd.getECPMLevel())) {
                        int ecpm = BiddingPrice.winPrice(Integer.valueOf(rewardAd.getECPMLevel()));
                        rewardAd.biddingSuccess(BiddingHelper.buildParams(NativeStringDecoder.decodeString(new byte[]{}, 78), true, ecpm), null);
                    }

                    rewardAd.show();
                } else {
                    adParam.reportError(NativeStringDecoder.decodeString(new byte[]{}, 38), NativeStringDecoder.decodeString(new byte[]{}, 119));
                }

                // The entry is removed even when missing, so a reward ad can be opened at most
                // once.
                this.baiduRewardVideo.adsById.remove(adParam.getId());
                break;
            case 4:
                // Follows the same steps as the reward case for full-screen video, including the
                // one-time removal from loadedAds.
                this.baiduPlaqueVideo.currentAd = adParam;
                FullScreenVideoAd videoAd = this.baiduPlaqueVideo.loadedAds.get(adParam.getId());
                if (videoAd != null) {
                    if (adParam.isBidding() && !TextUtils.isEmpty(videoAd.getECPMLevel())) {
                        int ecpm = BiddingPrice.winPrice(Integer.parseInt(videoAd.getECPMLevel()));
                        videoAd.biddingSuccess(BiddingHelper.buildParams(StringDecoder.decodeString(new byte[]{}, 201), true, ecpm), null);
                    }

                    videoAd.show();
                } else {
                    adParam.reportError(NativeStringDecoder.decodeString(new byte[]{}, 163), NativeStringDecoder.decodeString(new byte[]{}, 9));
                }

                this.baiduPlaqueVideo.loadedAds.remove(adParam.getId());
                break;
            default:
                // Any type not matched above, express included, is reported as an error with an
                // empty code.
                adParam.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 154));
        }

    }

    @Override
    public void openSplash(String posId, String appId, String s2, String s3) {
        AppLogger.debugLegacy(TAG, NativeStringDecoder.decodeString(new byte[]{}, 163) + posId);
        // The new SplashContainer is not kept here. The code goes on to read
        // SplashContainer.instance.
        if (SplashContainer.instance == null) {
            new SplashContainer();
        }

        SplashContainer splashContainer = SplashContainer.instance;
        // The SDK is initialized with appId on every call, before any splash view is built.
        new BDAdConfig.Builder().setAppsid(appId).build(AdEngine.instance().getApplication()).init();
        // The overlay is inflated only once and then reused. -1 for both sizes is MATCH_PARENT, so
        // it fills the engine container it is added to.
        if (splashContainer.overlayLayout == null) {
            splashContainer.overlayLayout = (RelativeLayout)View.inflate(AdEngine.instance().findActivity(), R.layout.c80, null);
            AdEngine.instance().getContainer(StringDecoder.decodeString(new byte[]{}, 209)).addView(splashContainer.overlayLayout, new ViewGroup.LayoutParams(-1, -1));
        }

        splashContainer.adLayout = (RelativeLayout)splashContainer.overlayLayout.findViewById(R.id.slc);
        // A fresh view from SplashConfig is added to the ad layout on each call. Both layouts are
        // then made visible before the ad loads.
        splashContainer.adLayout.addView(SplashConfig.getInstance().createView(AdEngine.instance().findActivity(), false));
        splashContainer.adLayout.setVisibility(View.VISIBLE);
        splashContainer.overlayLayout.setVisibility(View.VISIBLE);
        RequestParameters.Builder builder = (new RequestParameters.Builder()).setHeight(1280).setWidth(720).addExtra(NativeStringDecoder.decodeString(new byte[]{}, 177), NativeStringDecoder.decodeString(new byte[]{}, 17)).addExtra(StringDecoder.decodeString(new byte[]{}, 128), StringDecoder.decodeString(new byte[]{}, 19)).addExtra(StringDecoder.decodeString(new byte[]{}, 159), NativeStringDecoder.decodeString(new byte[]{}, 38)).addExtra(NativeStringDecoder.decodeString(new byte[]{}, 203), NativeStringDecoder.decodeString(new byte[]{}, 40));
        // SplashListener gets the container and posId to handle this splash's callbacks. The ad is
        // not stored in any holder, so openAD and clearTimeOutAd never see it.
        SplashAd splashAd = new SplashAd(AdEngine.instance().findActivity(), posId, builder.build(), new SplashListener(splashContainer, posId));
        // Loads the splash and shows it straight into adLayout, with no separate open step.
        splashAd.loadAndShow(splashContainer.adLayout);
    }
}
