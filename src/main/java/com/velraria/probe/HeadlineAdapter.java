/*
 * Routes the host's generic ad requests to the TTAdSdk ad library, using each request's type
 * string to pick the loader, cache or splash manager that loads, shows, closes or expires it. init
 * creates one holder object per ad kind, and openAD, closeAD and clearTimeOutAd look ads up in
 * those objects' maps by request id, so init must run before any other call. For bidding requests,
 * showing reports a win at the price from the ad's media extra info scaled down by RemoteConfig2,
 * and expiry reports a loss at that price scaled up. Splash state lives in the SplashAdManager,
 * NativeSplashManager and OverlayManager singletons, which openAD, closeAD, openSplash and
 * onBackPressed all read and change.
 */
package com.velraria.probe;

import sdk.core.ads.engine.AdEngine;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.base.ActivityHost;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;
import ads.adapter.base.ConfigHolder;
import app.config.RemoteConfig2;
import app.ad.view2.AdBinderView;
import app.ad.view2.AdInfo3;
import sdk.core.base.host.activity.ActivityTracker;
import app.adconfig.SplashConfig;
import app.asset.loader.LogHelper;
import app.toast.AdViewCleaner;
import ad.callback.AdDismissListener;
import ad.callback.AdSdkInitializer;
import ad.callback.AppDownloadLogger;
import ad.callback.ClickNoOpListener;
import ad.callback.DislikeListener;
import ad.callback.DisplayUtils;
import ad.callback.ExpressAdCallback;
import ad.callback.ExpressFeedLoader;
import ad.callback.FeedAdHandler;
import ad.callback.FeedAdLoadListener;
import ad.callback.FullScreenAdListener;
import ad.callback.FullScreenVideoLoader;
import ad.callback.NativeAdLoadListener;
import ad.callback.NativeAdStateHolder;
import ad.callback.NativeExpressAdCache;
import ad.callback.NativeExpressAdHandler;
import ad.callback.NativeExpressLoadListener;
import ad.callback.NativeExpressLoader;
import ad.callback.NativeFeedLoader;
import ad.callback.NativeSplashManager;
import ad.callback.OverlayManager;
import ad.callback.RewardVideoListener;
import ad.callback.RewardVideoLoader;
import ad.callback.RewardVideoShower;
import ad.callback.SplashAdCallback;
import ad.callback.SplashAdManager;
import ad.callback.SplashLoadCallback;
import ads.text.builder.util.StringAppender;
import ads.text.decoder.core.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadlineAdapter extends BaseAdAdapter {
    /**
     * Used as the log tag for every LogHelper call in this adapter.
     */
    public static String TAG = "ad-headline";
    private SharedPreferences.Editor edit;
    private SharedPreferences sp;
    /**
     * Computed once when the class loads, from StringDecoder with index 152.
     */
    public static final String adapterName =
            StringDecoder.decodeString(new byte[]{}, 152);
    /**
     * Feed loader used by loadAD for one type; clearTimeOutAd reads and expires entries in its
     * feedAds map by request id.
     */
    private NativeFeedLoader mHeadlineMsgNative;
    /**
     * Full-screen video loader shared by two type strings; its cacheStore, keyed by request id, is
     * read by openAD and emptied by closeAD and clearTimeOutAd.
     */
    private FullScreenVideoLoader mHeadlinePlaqueVideo;
    /**
     * Shared state for the native splash and self-rendered paths: nativeAds and bitmaps feed the
     * native splash show, adViewHolders feeds the self-rendered show, and imageHeight sets the
     * rendered view height.
     */
    private NativeAdStateHolder mHeadlineNative;
    /**
     * Express loader whose loadedAds map, keyed by request id, is expired in clearTimeOutAd.
     */
    private NativeExpressLoader headlineMsgModel;
    /**
     * Reward video loader; its adCache is read by openAD, and closeAD and clearTimeOutAd remove
     * entries from it.
     */
    private RewardVideoLoader mHeadlineVideo;
    /**
     * Draw-style feed loader, used only for loading.
     */
    private ExpressFeedLoader headlineDraw;
    /**
     * Banner cache holding expressAdCache by request id, plus posId and slotIndex, which keep
     * prime-code state across bidding banner loads.
     */
    private NativeExpressAdCache headlineBanner;

    // ==================== 公共方法 ====================

    @Override
    public String getName() {
        // The name comes from StringDecoder on each call, with a different index from the
        // adapterName constant.
        return StringDecoder.decodeString(new byte[]{}, 47);
    }

    /**
     * Creates every holder before the base init runs; every other method dereferences these
     * fields, so calling one before init throws NullPointerException. Always returns true.
     */
    @Override
    public boolean init(Activity activity) {
        mHeadlineVideo = new RewardVideoLoader();
        mHeadlineMsgNative = new NativeFeedLoader();
        mHeadlinePlaqueVideo = new FullScreenVideoLoader();
        mHeadlineNative = new NativeAdStateHolder();
        headlineMsgModel = new NativeExpressLoader();
        headlineDraw = new ExpressFeedLoader();
        headlineBanner = new NativeExpressAdCache();
        super.init(activity); // 父类调用
        return true;
    }


    //定时移除广告
    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        // Expires one cached ad when its request times out, telling the ad library about the loss
        // first if the request was bidding.
        String type = adRequest.getType();
        int index;
        // 类型字符串是运行时解码的，按哈希值分派后再比较
        switch (type.hashCode()) {
            // The hash only narrows the choice; equals then confirms the exact text, so a type
            // with a matching hash but different text falls back to -1.
            case -1396342996:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 122)) ? 0 : -1;
                break;
            case -985760068:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 20)) ? 1 : -1;
                break;
            case -895866265:
                index = type.equals(StringDecoder.decodeString(new byte[]{}, 188)) ? 2 : -1;
                break;
            case 108417:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 157)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decodeString(new byte[]{}, 2)) ? 4 : -1;
                break;
            case 115328330:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 120)) ? 5 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decodeString(new byte[]{}, 167)) ? 6 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Each case reads the matching cache by request id; a missing entry skips the loss report,
        // but the remove still runs.
        switch (index) {
            case 0: {
                // 横幅广告处理
                NativeExpressAdCache adCache = headlineBanner;
                // A loss is reported only for bidding requests whose ad is still cached, since
                // non-bidding ads never took part in an auction.
                if (adRequest.isBidding() && adCache.expressAdCache.get(adRequest.getId()) != null) {
                    // The ad's own price is read as an Integer from its media extra info, scaled
                    // up by RemoteConfig2 and passed to loss with a reason string; the third
                    // argument, the winning bidder, is left null.
                    Integer threshold = (Integer) adCache.expressAdCache.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 135));
                    adCache.expressAdCache.get(adRequest.getId()).loss((double) RemoteConfig2.scaleUp(threshold),
                            StringDecoder.decodeString(new byte[]{}, 89),
                            null);
                }
                // The entry is removed whether or not the request was bidding, so a timed-out ad
                // can never be shown later.
                adCache.expressAdCache.remove(adRequest.getId());
                break;
            }

            // Two type strings share the full-screen video cache, so both expire the same way.
            case 1:
            case 6: {
                // 插屏广告处理
                FullScreenVideoLoader plaqueAd = mHeadlinePlaqueVideo;
                if (adRequest.isBidding() && plaqueAd.cacheStore.get(adRequest.getId()) != null) {
                    Integer threshold = (Integer) plaqueAd.cacheStore.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 120));
                    plaqueAd.cacheStore.get(adRequest.getId()).loss((double) RemoteConfig2.scaleUp(threshold),
                            StringDecoder.decodeString(new byte[]{}, 32),
                            null);
                }
                plaqueAd.cacheStore.remove(adRequest.getId());
                break;
            }

            case 2: {
                // 开屏广告处理
                SplashAdManager splashAd = SplashAdManager.getInstance();
                // The splash cache lives on the SplashAdManager singleton rather than on a field
                // of this adapter.
                if (adRequest.isBidding() && splashAd.adCache.get(adRequest.getId()) != null) {
                    Integer threshold = (Integer) splashAd.adCache.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 0));
                    splashAd.adCache.get(adRequest.getId()).loss((double) RemoteConfig2.scaleUp(threshold),
                            StringDecoder.decodeString(new byte[]{}, 94),
                            null);
                }
                splashAd.adCache.remove(adRequest.getId());
                break;
            }

            case 3: {
                // 信息流广告处理
                NativeFeedLoader feedAd = mHeadlineMsgNative;
                if (adRequest.isBidding() && feedAd.feedAds.get(adRequest.getId()) != null) {
                    Integer threshold = (Integer) feedAd.feedAds.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 162));
                    feedAd.feedAds.get(adRequest.getId()).loss((double) RemoteConfig2.scaleUp(threshold),
                            StringDecoder.decodeString(new byte[]{}, 83),
                            null);
                }
                feedAd.feedAds.remove(adRequest.getId());
                break;
            }

            case 4: {
                // 激励视频广告处理
                RewardVideoLoader videoAd = mHeadlineVideo;
                // Reward video ads follow the same loss-then-remove order as the other caches.
                if (adRequest.isBidding() && videoAd.adCache.get(adRequest.getId()) != null) {
                    Integer threshold = (Integer) videoAd.adCache.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 233));
                    videoAd.adCache.get(adRequest.getId()).loss((double) RemoteConfig2.scaleUp(threshold),
                            NativeStringDecoder.decodeString(new byte[]{}, 0),
                            null);
                }
                videoAd.adCache.remove(adRequest.getId());
                break;
            }

            case 5: {
                // 信息流广告处理
                NativeExpressLoader adModel = headlineMsgModel;
                // This type's ads live in the express loader's loadedAds map, not in the banner
                // cache.
                if (adRequest.isBidding() && adModel.loadedAds.get(adRequest.getId()) != null) {
                    Integer threshold = (Integer) adModel.loadedAds.get(adRequest.getId()).getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 255));
                    adModel.loadedAds.get(adRequest.getId()).loss((double) RemoteConfig2.scaleUp(threshold),
                            StringDecoder.decodeString(new byte[]{}, 134),
                            null);
                }
                adModel.loadedAds.remove(adRequest.getId());
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void closeAD(AdRequest adRequest) {
        // Tears down a shown or cached ad for the given request, choosing the teardown by type
        // string.
        String adType = adRequest.getType();
        StringBuilder logBuilder = new StringBuilder();
        // Logs the type and position id before dispatch so each close can be traced.
        StringAppender.appendText(new byte[]{}, 215, logBuilder, adType);
        LogHelper.logDebug(TAG, logBuilder.append(StringDecoder.decodeString(new byte[]{}, 23)).append(adRequest.getPosId()).toString());

        int index;
        switch (adType.hashCode()) {
            case -2143881299:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 69)) ? 3 : -1;
                break;
            case -1733298371:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 128)) ? 6 : -1;
                break;
            case -1643404568:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 93)) ? 1 : -1;
                break;
            case -1396342996:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 21)) ? 2 : -1;
                break;
            case -985760068:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 199)) ? 7 : -1;
                break;
            case -895866265:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 126)) ? 0 : -1;
                break;
            case 108417:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 224)) ? 5 : -1;
                break;
            case 3091780:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 88)) ? 10 : -1;
                break;
            case 112202875:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 254)) ? 9 : -1;
                break;
            case 115328330:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 238)) ? 4 : -1;
                break;
            case 433879839:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 21)) ? 8 : -1;
                break;
            case 2027751386:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 208)) ? 11 : -1;
                break;
            default:
                index = -1;
                break;
        }

        // Index 11 has no case here, so that type, like any unknown type, is ignored.
        switch (index) {
            case 0:
                // 关闭开屏广告
                SplashAdManager.getInstance().removeSplash(adRequest);
                adRequest.onClose();
                break;

            case 1: {
                // 自定义处理
                if (NativeSplashManager.getInstance().isShown) {
                    adRequest.onClose();
                }
                NativeSplashManager manager = NativeSplashManager.getInstance();
                manager.isShown = false;
                AdViewCleaner.release(manager.rootLayout);
                // The countdown view may be absent, so it is stopped only when present.
                if (manager.countDownView != null) {
                    manager.countDownView.stop();
                }
                manager.rootLayout = null;
                adRequest.onClose();
                break;
            }

            case 2:
                // Banner teardown is left to the banner cache, which works from the request.
                headlineBanner.removeAd(adRequest);
                break;

            case 3:
                // Self-rendered teardown is left to the native state holder.
                mHeadlineNative.releaseAd(adRequest);
                break;

            case 4:
                LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 52));
                adRequest.onClose();
                break;

            case 5:
                LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 243));
                adRequest.onClose();
                break;

            case 6:
                adRequest.onClose();
                adRequest.onClose();
                break;

            case 7:
            case 8:
                // Drops the cached full-screen ad for this id and then finishes whatever activity
                // ActivityTracker reports on top.
                mHeadlinePlaqueVideo.cacheStore.remove(adRequest.getId());
                ActivityTracker.getInstance().getTopActivity().finish();
                break;

            case 9:
                // Only the cached reward ad is dropped; no onClose is sent from here.
                mHeadlineVideo.adCache.remove(adRequest.getId());
                break;

            case 10:
                adRequest.onClose();
                break;

            default:
                break;
        }
    }

    @Override
    public void loadAD(AdRequest adRequest) {
        // Starts loading an ad for the request's type; most types are passed on to their loader,
        // and banner and native splash ads are requested inline.
        String adType = adRequest.getType();
        // Records the position id and type with Inspent before dispatch.
        Inspent.setAdStyle(adRequest.getPosId(), adRequest.getType());
        StringBuilder logBuilder = new StringBuilder();
        // Logs type, request id and bidding flag so a load can be matched to its later show or
        // expiry.
        StringAppender.appendText(new byte[]{}, 141, logBuilder, adType);
        LogHelper.logDebug(TAG, logBuilder.append(StringDecoder.decodeString(new byte[]{}, 28)).append(adRequest.getId()).append(StringDecoder.decodeString(new byte[]{}, 173)).append(adRequest.isBidding()).toString());

        int index;
        switch (adType.hashCode()) {
            case -2143881299:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 168)) ? 0 : -1;
                break;
            case -1733298371:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 8)) ? 1 : -1;
                break;
            case -1643404568:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 235)) ? 2 : -1;
                break;
            case -1396342996:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 161)) ? 3 : -1;
                break;
            case -985760068:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 64)) ? 4 : -1;
                break;
            case -895866265:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 11)) ? 5 : -1;
                break;
            case 108417:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 39)) ? 6 : -1;
                break;
            case 3091780:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 182)) ? 7 : -1;
                break;
            case 112202875:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 172)) ? 8 : -1;
                break;
            case 115328330:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 152)) ? 9 : -1;
                break;
            case 433879839:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 62)) ? 10 : -1;
                break;
            case 2027751386:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 226)) ? 11 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                // This type is refused at once with an empty message and the request's type.
                adRequest.onError("", adRequest.getType());
                break;
            // These two types fire no callback at load time; their work happens in openAD.
            case 1:
            case 11:
                break;
            // Loads a feed ad to be shown as a native splash; FeedAdLoadListener gets the state
            // holder and the request.
            case 2: {
                // 加载信息流广告
                NativeAdStateHolder nativeAd = mHeadlineNative;
                AdSlot.Builder builder = new AdSlot.Builder()
                        .setCodeId(adRequest.getPosId())
                        .setSupportDeepLink(true);
                // The image size follows orientation: portrait asks for 1080x1920, landscape for
                // 1920x1080.
                boolean isPortrait = AdViewCleaner.isPortrait(AdEngine.instance().getApplication()); // 2.判断横竖屏，设置宽高

                // 根据横竖屏设置图片尺寸
                int widthPx = isPortrait ? 1080 : 1920;
                int heightPx = isPortrait ? 1920 : 1080;
                AdSlot slot = builder.setImageAcceptedSize(widthPx, heightPx).build();

                // 3.创建广告加载器和监听器
                TTAdNative adLoader = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());
                FeedAdLoadListener listener = new FeedAdLoadListener(nativeAd, adRequest);

                // 4.执行广告加载
                adLoader.loadFeedAd(slot, listener);
                break;
            }
            // Only bidding banners are loaded here; non-bidding ones get onError, because openAD
            // loads them at show time.
            case 3: {
                // 处理横幅广告加载
                NativeExpressAdCache adCache = headlineBanner;
                if (adRequest.isBidding()) {
                    // The top activity supplies the window size, so a null top activity would
                    // throw here.
                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 42)+adRequest.getPosId());
                    DisplayMetrics displayMetrics = AdEngine.instance().getApplication().getResources().getDisplayMetrics();
                    float density = displayMetrics.density; // 获取像素密度
                    // A SplashConfig margin value of 0 selects the reduced banner width; any other
                    // value uses the full width.
                    int type= SplashConfig.getInstance().getMarginTop();
                    Point point = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(point);
                    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 201)+point.x);
                    int bannerwidth=0;
                    int bannerheight=0;
                    // Example with point.x = 1080: 1080*13/16 = 877 in integer math, then /2 =
                    // 438. The other branch uses the full 1080.
                    if(type==0){
                        bannerwidth=(point.x*13/16)/2;
                        bannerheight= java.lang.Math.round((point.x/6.4f)/2);
                        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 7));
                    }else{
                        LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 199));
                        bannerwidth=point.x;
                        bannerheight= java.lang.Math.round(point.x/6.4f);
                    }
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 13)+bannerwidth);

                    // The banner width goes through NativeExpressAdCache.dpToPx and becomes the
                    // express width; the express height is fixed at 55 and the image size at
                    // 640x100.
                    int expressWidth = NativeExpressAdCache.dpToPx(bannerwidth);
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 250)+expressWidth);
                    // 创建广告参数
                    AdSlot.Builder builder = new AdSlot.Builder()
                            .setCodeId(adRequest.getPosId())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(expressWidth, 55)
                            .setImageAcceptedSize(640, 100)
                            .setAdLoadType(TTAdLoadType.PRELOAD);
                    // 添加主代码ID逻辑
                    String activeId = adRequest.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 215));
                    if (!TextUtils.isEmpty(activeId)) {
                        try {
                            JSONObject json = new JSONObject(activeId);
                            // isActive is required: if it is missing, getInt throws and the outer
                            // catch skips the block, so no prime code is set.
                            int isActive = json.getInt(StringDecoder.decodeString(new byte[]{}, 140));
                            int activeCount = 0;
                            try {
                                // activeCount is optional and stays 0 when missing, which makes
                                // every load take the prime-code branch.
                                activeCount = json.getInt(StringDecoder.decodeString(new byte[]{}, 202));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (isActive == 1) {
                                // The first bidding banner's position id is remembered and used as
                                // the prime code for all later loads through this cache.
                                if (adCache.posId == null) {
                                    adCache.posId = adRequest.getPosId();
                                }
                                // slotIndex counts loads between prime-code loads. With
                                // activeCount 3: slotIndex 0 gives 1 < 3, so it becomes 1; then 2
                                // < 3, so it becomes 2; then 3 >= 3, so this load sets the prime
                                // code and slotIndex goes back to 0. Every third load carries it.
                                if (activeCount == 0 || !adRequest.isBidding() || (adCache.slotIndex + 1) >= activeCount) {
                                    if (adRequest.isBidding()) {
                                        LogHelper.logDebug(TAG, adRequest.describe() + StringDecoder.decodeString(new byte[]{}, 195) + activeCount);
                                    }
                                    builder.setPrimeRit(adCache.posId);
                                    // The sequence comes from a request extra parsed with
                                    // Integer.valueOf; a null or non-numeric value throws
                                    // NumberFormatException, which the JSONException catch does
                                    // not handle.
                                    builder.setAdloadSeq(Integer.valueOf(adRequest.getExtra(StringDecoder.decodeString(new byte[]{}, 125))));
                                    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 177) + adCache.posId + NativeStringDecoder.decodeString(new byte[]{}, 63) + adRequest.getExtra(StringDecoder.decodeString(new byte[]{}, 196)));
                                    adCache.slotIndex = 0;
                                } else {
                                    adCache.slotIndex++;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    AdSlot slot = builder.build();
                    // 执行广告加载
                    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());
                    // NativeExpressAdHandler gets the banner cache, which lets openAD find the
                    // loaded ad later by request id.
                    NativeExpressAdHandler listener = new NativeExpressAdHandler(adCache, adRequest);
                    adNative.loadBannerExpressAd(slot, listener);
                } else {
                    adRequest.onError("", adRequest.getType());
                }
                break;
            }

            // Two type strings share the full-screen video loader, as they do in closeAD and
            // clearTimeOutAd.
            case 4:
            case 10:
                // 加载插屏广告
                mHeadlinePlaqueVideo.loadAd(adRequest);
                break;

            case 5:
                // 加载开屏广告
                SplashAdManager.getInstance().loadSplashAd2(adRequest);
                break;

            case 6:
                // 加载信息流广告
                mHeadlineMsgNative.loadAd(adRequest);
                break;

            case 7:
                // 加载draw信息流广告
                headlineDraw.loadExpressAd(adRequest);
                break;

            case 8:
                // 加载激励视频广告
                mHeadlineVideo.loadAd(adRequest);
                break;

            case 9:
                headlineMsgModel.loadAd(adRequest);
                break;

            default:
                // Unknown types report a load error with the position id instead of failing
                // silently.
                adRequest.reportLoadError(adRequest.getPosId(),
                        NativeStringDecoder.decodeString(new byte[]{}, 165));
                break;
        }
    }

    @Override
    public void openAD(AdRequest adRequest, ActivityHost activityHost) {
        String adType = adRequest.getType();
        StringBuilder logBuilder = new StringBuilder();
        // Logs type and position id on entry.
        StringAppender.appendValue(new byte[]{}, 186, logBuilder, adType);
        LogHelper.logDebug(TAG, logBuilder.append(StringDecoder.decodeString(new byte[]{}, 136)).append(adRequest.getPosId()).toString());

        int index;
        switch (adType.hashCode()) {
            case -2143881299:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 76)) ? 3 : -1;
                break;
            case -1733298371:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 179)) ? 6 : -1;
                break;
            case -1643404568:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 19)) ? 1 : -1;
                break;
            case -1396342996:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 206)) ? 2 : -1;
                break;
            case -985760068:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 82)) ? 7 : -1;
                break;
            case -895866265:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 136)) ? 0 : -1;
                break;
            case 108417:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 77)) ? 5 : -1;
                break;
            case 112202875:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 62)) ? 9 : -1;
                break;
            case 115328330:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 213)) ? 4 : -1;
                break;
            case 433879839:
                index = adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 229)) ? 8 : -1;
                break;
            case 2027751386:
                index = adType.equals(StringDecoder.decodeString(new byte[]{}, 38)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            // Native splash: needs a host with an activity, plus both the native ad and its bitmap
            // cached under the request id.
            case 1: {
                // 开屏广告展示
                NativeAdStateHolder nativeAd = mHeadlineNative;
                Bitmap bmp;
                // A missing host or host activity is reported as an error without touching the
                // cache.
                if(activityHost==null|| null==activityHost.getActivity()){
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 188));
                    adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 11));
                }else{
                    bmp = nativeAd.bitmaps.get(adRequest.getId());
                    if (nativeAd.nativeAds.get(adRequest.getId()) != null && bmp != null) {
                        NativeSplashManager manager = NativeSplashManager.getInstance();// 获取单例实例
                        TTNativeAd ad = nativeAd.nativeAds.get(adRequest.getId());
                        // showSplash decides whether the splash may appear; on success the request
                        // is kept as adListener, which closeAD and openSplash later use to report
                        // close and error.
                        boolean isShow = manager.showSplash(ActivityTracker.getInstance().getTopActivity(), activityHost);// 检查是否可以显示开屏广告

                        if (isShow) {
                            manager.isShown = true;
                            manager.adListener = adRequest;
                            manager.renderAd(ActivityTracker.getInstance().getTopActivity(), ad, bmp);
                        } else {
                            // 不能显示广告时的处理
                            adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 94));
                            adRequest.onClose();
                        }
                    }
                    // Both entries are dropped after one show attempt, so a second openAD with the
                    // same id finds nothing.
                    nativeAd.nativeAds.remove(adRequest.getId());
                    nativeAd.bitmaps.remove(adRequest.getId());
                }
                break;
            }

            case 0: {
                // Shows a cached splash ad inside a layout the host adds to its window.
                SplashAdManager splashManager = SplashAdManager.getInstance(); // 获取单例实例
                if(activityHost==null|| null==activityHost.getActivity()){
                    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 250));
                    adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 231));
                }else {
                    CSJSplashAd ad = splashManager.adCache.get(adRequest.getId()); // 从缓存中获取广告
                    // For bidding requests the win is reported at the scaled-down price before the
                    // view is attached.
                    if (adRequest.isBidding() && ad != null) {
                        ad.win((double) RemoteConfig2.scaleDown((Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 191)))); // 上报竞价成功
                    }
                    // 显示新广告
                    if (ad != null) {
                        // 1.清理旧广告
                        RelativeLayout oldLayout = splashManager.splashLayout;
                        if (oldLayout != null) {
                            ViewGroup parent = (ViewGroup) oldLayout.getParent();
                            if (parent != null) {
                                parent.removeView(splashManager.splashLayout);
                            }
                            splashManager.splashLayout = null;
                            AdRequest oldRequest = splashManager.currentRequest;
                            if (oldRequest != null) {
                                oldRequest.onClose();
                            }
                        }
                        // 2.准备新广告参数
                        splashManager.isLoading = true;
                        LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 163));
                        // currentRequest is set before the layout is registered, because the
                        // viewGroups map is keyed by its id.
                        splashManager.currentRequest = adRequest; // 保存当前请求引用
                        splashManager.isShowPending = false;
                        // 3.创建开屏广告布局
                        splashManager.splashLayout = (RelativeLayout) View.inflate(AdEngine.instance().getApplication(), R.layout.tke, null); // 加载布局
                        // The host adds the inflated layout; the adapter only fills the container
                        // found inside it.
                        activityHost.handleViewAction(splashManager.splashLayout, StringDecoder.decodeString(new byte[]{}, 140)); // 交给宿主添加布局
                        splashManager.container = (FrameLayout) splashManager.splashLayout.findViewById(R.id.slc); // 获取广告容器
                        splashManager.splashLayout.setVisibility(View.VISIBLE); // 显示布局
                        splashManager.container.setVisibility(View.VISIBLE); // 显示容器
                        splashManager.viewGroups.put(splashManager.currentRequest.getId(), splashManager.splashLayout); // 添加到管理映射

                        // 4.初始化广告视图
                        if (null == splashManager.splashLayout) {
                            StringBuilder nullBuilder = new StringBuilder();
                            StringAppender.appendBoolean(new byte[]{}, 135, nullBuilder, false);
                            LogHelper.logDebug(TAG, nullBuilder.append(splashManager.splashLayout == null).toString());
                        } else {
                            View opad = ad.getSplashView(); // 获取广告视图
                            // The container is emptied first, so only this splash view sits in it;
                            // SplashAdCallback gets the manager for later events.
                            splashManager.container.removeAllViews();
                            splashManager.container.addView(opad); // 添加到容器
                            ad.setSplashAdListener(new SplashAdCallback(splashManager)); // 设置广告监听器
                        }
                        // 5.清理缓存
                        splashManager.adCache.remove(adRequest.getId()); // 从缓存中移除
                    }
                }
                break;
            }

            case 9: {
                // 激励视频广告展示
                RewardVideoLoader videoLoader = mHeadlineVideo;
                // 获取广告缓存
                TTRewardVideoAd ad = videoLoader.adCache.get(adRequest.getId());
                if (adRequest.isBidding() && ad != null) {
                    ad.win((double) RemoteConfig2.scaleDown((Integer) ad.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 153))));
                }
                if (ad != null) {
                    if(activityHost==null|| null==activityHost.getActivity()){
                        LogHelper.logTagged(TAG, StringDecoder.decodeString(new byte[]{}, 205));
                    }else{
                        LogHelper.logTagged(TAG, NativeStringDecoder.decodeString(new byte[]{}, 191));
                        // RewardVideoListener gets the loader, the request and the ad for reward
                        // and close events.
                        ad.setRewardAdInteractionListener(new RewardVideoListener(videoLoader, adRequest, ad));
                        ad.setDownloadListener(new AppDownloadLogger()); // 设置下载监听器
                        // The show is posted to the top activity's UI thread through
                        // RewardVideoShower.
                        ActivityTracker.getInstance().getTopActivity().runOnUiThread(new RewardVideoShower(ad));
                    }
                } else {
                    LogHelper.logTagged(TAG, StringDecoder.decodeString(new byte[]{}, 31));
                }
                break;
            }

            case 7:
            case 8: {
                FullScreenVideoLoader videoLoader = mHeadlinePlaqueVideo;
                // 通过requestId 获取缓存中的广告
                TTFullScreenVideoAd ttFullScreenAd = videoLoader.cacheStore.get(adRequest.getId());
                if (adRequest.isBidding() && ttFullScreenAd != null) {
                    ttFullScreenAd.win((double) RemoteConfig2.scaleDown(((Integer) ttFullScreenAd.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 242)))));
                }
                // 广告展示和事件处理
                if (ttFullScreenAd != null) {
                    if(activityHost==null|| null==activityHost.getActivity()){
                        LogHelper.logTagged(TAG, NativeStringDecoder.decodeString(new byte[]{}, 22));
                    }else{
                        ttFullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(videoLoader, adRequest));
                        ttFullScreenAd.showFullScreenVideoAd(ActivityTracker.getInstance().getTopActivity());
                    }
                } else {
                    LogHelper.logTagged(TAG,  NativeStringDecoder.decodeString(new byte[]{}, 190));
                }
                break;
            }

            case 2: {
                // 展示模板化Banner广告
                NativeExpressAdCache cacheManager = headlineBanner;
                // Non-bidding banners are loaded only now; the same width rules as loadAD apply,
                // and the host goes to NativeExpressLoadListener.
                if (!adRequest.isBidding()) {
                    // 非竞价请求：直接加载并展示
                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 91) + adRequest.getPosId());
                    DisplayMetrics displayMetrics = AdEngine.instance().getApplication().getResources().getDisplayMetrics();
                    float density = displayMetrics.density; // 获取像素密度
                    int type = SplashConfig.getInstance().getMarginTop();
                    Point point = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(point);
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 131) + point.x);
                    int bannerwidth = 0;
                    int bannerheight = 0;
                    if (type == 0) {
                        // point.x * 13 / 32 gives the same integer as (point.x * 13 / 16) / 2 in
                        // loadAD; for 1080 both are 438.
                        bannerwidth = point.x * 13 / 32;
                        bannerheight = java.lang.Math.round(point.x / 6.4f / 2.0f);
                        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 220));
                    } else {
                        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 202));
                        bannerwidth = point.x;
                        bannerheight = java.lang.Math.round(point.x / 6.4f);
                    }
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 169) + bannerwidth);

                    int expressWidth = NativeExpressAdCache.dpToPx(bannerwidth);
                    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 175) + expressWidth);
                    AdSlot slot = new AdSlot.Builder()
                            .setCodeId(adRequest.getPosId())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(expressWidth, 55)
                            .setImageAcceptedSize(640, 100)
                            .build();
                    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());
                    adNative.loadBannerExpressAd(slot, new NativeExpressLoadListener(cacheManager, adRequest, activityHost));
                } else if(activityHost==null|| null==activityHost.getActivity()){
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 162));
                    adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 240));
                } else {
                    LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 240));
                    // When AdEngine reports restricted, an error is reported and the cached ad is
                    // left untouched.
                    if(AdEngine.instance().isRestricted()){
                        adRequest.reportError("", StringDecoder.decodeString(new byte[]{}, 218));
                        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 17));
                    }else{
                        //通过requestId 获取缓存中的广告
                        TTNativeExpressAd ad = cacheManager.expressAdCache.get(adRequest.getId());
                        if (ad != null && adRequest.isBidding()) {
                            ad.win((double) RemoteConfig2.scaleDown((Integer) ad.getMediaExtraInfo().get(StringDecoder.decodeString(new byte[]{}, 143))));
                        }
                        // Listeners are attached and render is called only when the request's
                        // style is not STYLE_EXPRESS; otherwise the ad is neither rendered nor
                        // removed here.
                        if (ad != null && adRequest.getStyle() != AdRequest.STYLE_EXPRESS) {
                            // 3. 设置广告交互监听器
                            ad.setExpressInteractionListener(new ExpressAdCallback(cacheManager, adRequest, activityHost));
                            // 4. 设置不喜欢回调
                            ad.setDislikeCallback(activityHost.getActivity(), new DislikeListener(cacheManager, adRequest));
                            // 5. 渲染广告
                            ad.render();
                        }
                    }
                }
                break;
            }
            case 3: {
                // 展示自渲染
                NativeAdStateHolder nativeAd = mHeadlineNative;
                // Marks the native holder active before the asynchronous load starts, so the load
                // callback sees the flag.
                nativeAd.isActive = true;
                // 1. 构建广告配置
                AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getPosId()).setAdCount(1).setSupportDeepLink(true).setImageAcceptedSize(690, 690).build();
                // 2. 创建广告加载器
                TTAdNative adLoader = TTAdSdk.getAdManager().createAdNative(AdEngine.instance().getApplication());
                // 3. 加载自渲染广告
                adLoader.loadNativeAd(slot, new NativeAdLoadListener(nativeAd, adRequest, activityHost));
                break;
            }
            case 6: {
                // 展示自渲染
                NativeAdStateHolder nativeAd = mHeadlineNative;
                // The view holder is taken out of the map before the host check, so a failed show
                // cannot be retried with the same request id.
                AdInfo3 adView = nativeAd.adViewHolders.get(adRequest.getId());// 1.根据requestId 获取对应的广告视图
                nativeAd.adViewHolders.remove(adRequest.getId());
                if (adView != null) {
                    // This path checks ActivityTracker's top activity, not the host's own
                    // activity.
                    if(activityHost==null|| null==ActivityTracker.getInstance().getTopActivity()){
                        adRequest.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 108));
                    }else{
                        int newWidth = (int) (0 * 0.8);
                        // 绘制新广告图像
                        AdBinderView drawAdView = new AdBinderView(ActivityTracker.getInstance().getTopActivity());
                        // AdBinderView draws the ad at the given width and the holder's
                        // imageHeight, and AdDismissListener closes the request from its close
                        // control.
                        drawAdView.renderView(adView, newWidth, nativeAd.imageHeight);
                        final int finalWidth = newWidth;
                        final int finalHeight = nativeAd.imageHeight;
                        drawAdView.setClickCloseListener(new AdDismissListener(adRequest));
                        // 7. 注册点击事件视图
                        List<View> clickAbleViews = new ArrayList<>();
                        clickAbleViews.add(drawAdView);
                        FrameLayout.LayoutParams finalParams = new FrameLayout.LayoutParams(finalWidth, finalHeight);
                        finalParams.gravity = Gravity.CENTER;
                        // 注册广告视图到广告对象
                        adView.registerView(drawAdView, clickAbleViews, null);
                    }
                } else {
                    adRequest.reportError("", StringDecoder.decodeString(new byte[]{}, 201));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 展示开屏广告
     * @param codeId 代码ID
     * @param adowner 广告所属平台
     * @param style 样式
     * @param position 开屏方式
     */
    @Override
    public void openSplash(String codeId, String adowner, String style, String position) {
        if(position.equals(StringDecoder.decodeString(new byte[]{}, 83))) {
            // The OverlayManager constructor is relied on to set OverlayManager.instance, since
            // the new object itself is discarded.
            if (OverlayManager.instance == null) {
                new OverlayManager();
            }
            OverlayManager manager = OverlayManager.instance;
            StringBuilder logBuilder = new StringBuilder();
            StringAppender.appendText(new byte[]{}, 102, logBuilder, codeId);
            StringAppender.appendText(new byte[]{}, 72, logBuilder, adowner);
            StringAppender.appendStrings(new byte[]{}, 225, logBuilder, style, TAG);
            manager.overlayTag = codeId;
            manager.isShowing = false;
            // An overlay already in the top activity is reused; otherwise a full-screen one is
            // inflated and added to the AdEngine container.
            manager.overlayLayout = ActivityTracker.getInstance().getTopActivity().findViewById(R.id.zr2);
            if (manager.overlayLayout == null) {
                manager.overlayLayout = (RelativeLayout) View.inflate(ActivityTracker.getInstance().getTopActivity(), R.layout.tke, null);
                AdEngine.instance().getContainer(StringDecoder.decodeString(new byte[]{}, 164)).addView(manager.overlayLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            manager.frameLayout = manager.overlayLayout.findViewById(R.id.slc);
            // A SplashConfig view, when one is created, is added to the frame.
            View myview = SplashConfig.getInstance().createView(ActivityTracker.getInstance().getTopActivity(), false);
            if (myview != null) {
                manager.frameLayout.addView(myview);
            }
            manager.frameLayout.setVisibility(View.VISIBLE);
            // A click listener makes the frame clickable, so taps on it are taken by the overlay
            // instead of passing to views below.
            manager.frameLayout.setOnClickListener(new ClickNoOpListener());
            manager.overlayLayout.setVisibility(View.VISIBLE);
            // The SDK is initialised with the ad owner before any load from it.
            AdSdkInitializer.getInstance().init(adowner);
            LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 187));
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            // The express size uses the screen width in dp and the full screen height passed
            // through DisplayUtils.dpToPx plus 100; the image size uses the width in pixels and
            // the full height in pixels plus 100.
            float expressViewWidth = DisplayUtils.getScreenWidthDp(AdEngine.instance().getApplication());
            int appWidthPx = AdEngine.instance().getApplication().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            int screenHeightPx = DisplayUtils.getFullScreenHeight(AdEngine.instance().getApplication());
            float screenHeightDp = DisplayUtils.dpToPx(AdEngine.instance().getApplication(), screenHeightPx);
            float expressViewHeight = screenHeightDp + 100;
            int imageWidth = appWidthPx;
            int imageHeight = screenHeightPx + 100;
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(expressViewWidth, expressViewHeight).setImageAcceptedSize(imageWidth, imageHeight).setAdLoadType(TTAdLoadType.LOAD).setSupportDeepLink(true).build();
            LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 209));
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            SplashLoadCallback splashLoad = new SplashLoadCallback(manager);// 创建广告请求回调
            // 发起开屏广告请求
            adNative.loadSplashAd(adSlot, splashLoad, 5000);
        }else{
            NativeSplashManager ns=NativeSplashManager.getInstance();
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 61), NativeStringDecoder.decodeString(new byte[]{}, 66));
            // showSplash is given no host here; when it returns false nothing else happens.
            boolean isShow = ns.showSplash(ActivityTracker.getInstance().getTopActivity(), null);// 检查是否可以显示开屏广告

            if (isShow) {
                ns.isShown = true;
                StringBuilder logBuilder = new StringBuilder();
                StringAppender.appendValue(new byte[]{}, 215, logBuilder, adowner);
                StringAppender.appendStrings(new byte[]{}, 240, logBuilder, codeId, TAG);
                // An empty or null code id or owner dismisses the splash and reports an error and
                // a close to adListener, the request stored by openAD, if there is one.
                boolean shouldDismiss = codeId == null || codeId.length() == 0 || adowner == null || adowner.length() == 0;
                if(shouldDismiss){
                    ns.dismiss(false);
                }
                if (shouldDismiss) {
                    if (ns.adListener != null) {
                        ns.adListener.reportError("", StringDecoder.decodeString(new byte[]{}, 91));
                        ns.adListener.onClose();
                    }
                } else {
                    AdSdkInitializer.getInstance().init(adowner);
                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    int expectedAdWidth;
                    int expectedAdHeight;
                    AdSlot.Builder builder = new AdSlot.Builder()
                            .setCodeId(codeId)
                            .setSupportDeepLink(true);
                    // 根据横竖屏设置广告尺寸
                    if (ns.isLandscape) {
                        expectedAdWidth = 1080;
                        expectedAdHeight = 1920;
                    } else {
                        expectedAdWidth = 1920;
                        expectedAdHeight = 1080;
                    }

                    AdSlot adSlot = builder
                            .setImageAcceptedSize(expectedAdWidth,expectedAdHeight) // 请求的广告尺寸
                            .setAdCount(1) // 请求广告数量为1条
                            .build();

                    // 保存 slotId
                    ns.slotId = codeId;
                    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
                    FeedAdHandler loadListener = new FeedAdHandler(ns,codeId,activity);
                    adNative.loadFeedAd(adSlot, loadListener);
                }
            }
        }
    }

    @Override
    public void checkAD(AdRequest adRequest) {

    }

    @Override
    public void loadAdSource(ConfigHolder adConfig) {
        LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 154) + DeviceInfo.getDeviceSerial());
        AdSdkInitializer.getInstance().init(adConfig.getTertiaryValue());
    }

    @Override
    public boolean onBackPressed() {
        SplashAdManager splashAd = SplashAdManager.getInstance();
        NativeSplashManager nativeAd = NativeSplashManager.getInstance();
        return splashAd.isLoading | nativeAd.isShown;
    }

}
