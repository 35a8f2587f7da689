/*
 * Loads, caches, shows and tears down video interstitial ads, one per ad request, keyed by the
 * request id. loadAd builds the ad on the engine's current activity and stores it in ads before
 * loading, so the SDK listener callbacks can find it again. Those callbacks move the request
 * through received, ready, exposed, clicked and closed, and feed the bidding price and event
 * records. openedFlags tracks whether the ad was actually opened, so the request is told of a
 * close only after a real opening. showAdInActivity only works after a load has put the ad in the
 * cache.
 */
package ad.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;

import ads.adapter.base.ActivityHost;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import sdk.core.base.host.activity.ActivityTracker;
import ad.text.builder.StringAppender;
import ad.text.cipher.impl.StringDecoder;

/**
 * VideoInterstitialManager 视频插屏广告
 */
public class VideoInterstitialManager extends AdRender {
    // 视频插屏广告缓存
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
    // 广告已打开标记
    private final SparseArray<Boolean> openedFlags = new SparseArray<>();

    /**
     * Closes the cached ad first, then hands the cache and request to the inherited requeue step;
     * closeAd swallows its own errors, so requeue still runs when close throws.
     */
    public void destroyAd(AdRequest request) {
        closeAd(request);
        requeue(ads, request);
    }

    /**
     * Reports an error through the request when no ad is cached for its id (never loaded, or
     * removed by onNoAD) or the host has no activity. Otherwise it runs the inherited pre-show
     * step and shows the ad on the activity from ActivityTracker.
     */
    public void showAdInActivity(final AdRequest request, final ActivityHost activityHost) {
        final UnifiedInterstitialAD ad = ads.get(request.getId());
        if (ad == null || activityHost == null || activityHost.getActivity() == null) {
            request.onError("", NativeStringDecoder.decode(new byte[]{}, 75));
        } else {
            beforeShow(ads, request);
            ad.show(ActivityTracker.getInstance().getCurrentActivity());
        }
    }

    /**
     * Any Throwable from the SDK close call is logged with its message and not rethrown, so
     * callers keep going; an id with no cached ad does nothing.
     */
    public void closeAd(AdRequest request) {
        try {
            if (ads.get(request.getId()) != null) {
                ads.get(request.getId()).close();
            }
        } catch (Throwable e) {
            LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 186),
                    StringDecoder.decode(new byte[]{}, 210) + e.getMessage());
        }
    }

    /**
     * Applies a default-built VideoOption and a maximum video duration of 10 to the ad. The media
     * listener set here only writes debug logs and changes no request state.
     */
    private void setupVideoAd(UnifiedInterstitialAD ad) {
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 244), NativeStringDecoder.decode(new byte[]{}, 181));
        // 设置视频参数
        VideoOption videoOption = new VideoOption.Builder()
                .build();

        ad.setVideoOption(videoOption);

        ad.setMaxVideoDuration(10);

        // 设置视频播放器的下载和播放监听
        ad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 31), NativeStringDecoder.decode(new byte[]{}, 189));
            }

            //当广告在加载过程中时需要处于等待状态时回调
            @Override
            public void onVideoLoading() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 3), NativeStringDecoder.decode(new byte[]{}, 215));
            }

            /**
             * 视频素材缓存成功，可在此回调后进行广告展示
             */
            @Override
            public void onVideoReady(long l) {
                StringBuilder builder = new StringBuilder();
                // The long from the ready callback is appended to the decoded text in the builder
                // to form the log message.
                String msg = StringAppender.decodeAndAppend(new byte[]{}, 201, builder, l);
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 96), msg);
            }

            @Override
            public void onVideoStart() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 157), NativeStringDecoder.decode(new byte[]{}, 70));
            }

            @Override
            public void onVideoPause() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 169));
            }

            @Override
            public void onVideoComplete() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 16), NativeStringDecoder.decode(new byte[]{}, 32));
            }

            //视频素材加载失败
            @Override
            public void onVideoError(AdError adError) {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 225),
                        StringDecoder.decode(new byte[]{}, 43) + adError.getErrorCode()
                                + NativeStringDecoder.decode(new byte[]{}, 13) + adError.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 106));
            }

            @Override
            public void onVideoPageClose() {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 202), NativeStringDecoder.decode(new byte[]{}, 203));
            }
        });

    }


    /**
     * Returns without any request callback when the engine finds no activity, or the activity is
     * finishing or destroyed, so the caller gets neither ready nor error in those cases.
     */
    public void loadAd(final AdRequest request) {
        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 49),
                StringDecoder.decode(new byte[]{}, 15) + request.getPosId() + (AdEngine.instance().findActivity() == null));
        Activity activity = AdEngine.instance().findActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // Each listener captures this request, so every callback acts on the cache entries under
        // request.getId().
        final UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, request.getPosId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onRenderFail() {


            }

            /**
             * 广告数据加载成功回调，表示广告存在，但尚未展示出来
             */
            @Override
            public void onADReceive() {
                StringBuilder builder = new StringBuilder()
                        .append(NativeStringDecoder.decode(new byte[]{}, 207));
                String msg = StringAppender.appendRequest(request, builder);
                LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 250), msg);
                // onReceived is called before the cache lookup, so the request hears of the
                // receive even if no ad is cached for its id.
                request.onReceived();
                LiteAbstractAD ad = ads.get(request.getId());
                if (ad != null) {
                    String eventArr = ad.getApkInfoUrl();
                    // The extra is copied into the request only when the ad's extra-info map
                    // exists and the looked-up value is a non-empty string.
                    if (ad.getExtraInfo() != null
                            && !TextUtils.isEmpty((String) ad.getExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 16)))) {
                        request.putExtra(StringDecoder.decode(new byte[]{}, 23),
                                (String) ad.getExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 118)));
                    }
                    StringBuilder urlBuilder = new StringBuilder();
                    String urlMsg = StringAppender.decodeAndAppendText(new byte[]{}, 232, urlBuilder, eventArr);
                    LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 99), urlMsg);
                    // The price recorded with the event depends on the mode: bidding uses the ad's
                    // own eCPM, anything else the request's preset price, each turned into a
                    // string by concatenation with "".
                    if (request.isBidding()) {//展示上报竞胜
                        EventReporter.addRecord(request, eventArr, ad.getECPM() + "");
                    } else {//默认上报
                        EventReporter.addRecord(request, eventArr, request.getPrice() + "");
                    }
                }
            }

            /**
             * 视频素材缓存成功，可在此回调后进行广告展示
             */
            @Override
            public void onVideoCached() {
                LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 147));
            }

            /**
             * 广告成功展示
             */
            @Override
            public void onADExposure() {
                StringBuilder builder = new StringBuilder()
                        .append(NativeStringDecoder.decode(new byte[]{}, 62));
                String msg = StringAppender.appendRequest(request, builder);
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 68), msg);
                // Exposure is marked on the request before the records stored in onADReceive are
                // flushed for it.
                request.onExposed();
                // 广告曝光上报
                EventReporter.flushRecords(request);

            }

            /**
             * 广告被点击
             */
            @Override
            public void onADClicked() {
                StringBuilder builder = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, 207));
                String msg = StringAppender.appendRequest(request, builder);
                LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 43), msg);
                request.onClick();
            }

            /**
             * 广告被关闭
             */
            @Override
            public void onADClosed() {
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 114));

                // onClose fires only if the flag is true, that is after onADOpened. A null flag
                // (never rendered) or false (rendered, not opened) skips it. Removing the flag
                // first means a later close for the same id does not notify again.
                if (openedFlags.get(request.getId()) != null && openedFlags.get(request.getId())) {
                    openedFlags.remove(request.getId());
                    //通知玩法关闭
                    request.onClose();
                }
                // release runs on every close, whether or not the ad was opened.
                request.release();

                UnifiedInterstitialAD ad = ads.get(request.getId());
                // The ad is closed and destroyed, but its entry stays in ads under this id.
                if (ad != null) {
                    LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 8));
                    ad.close();
                    //用完后执行销毁
                    ad.destroy();
                }
            }

            /**
             * 广告打开后执行的回调
             */
            @Override
            public void onADOpened() {
                StringBuilder builder = new StringBuilder()
                        .append(NativeStringDecoder.decode(new byte[]{}, 176));
                String msg = StringAppender.appendRequest(request, builder);
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 249), msg);
                //缓存广告正在播放的标致
                openedFlags.put(request.getId(), true);
            }



            /**
             * 广告渲染成功
             */
            @Override
            public void onRenderSuccess() {
                UnifiedInterstitialAD ad = ads.get(request.getId());
                // In bidding mode the request is not made ready now; readiness waits for the bid
                // outcome set in the callback below.
                if (request.isBidding()) {
                    if (ad == null) {
                        request.reportError("", StringDecoder.decode(new byte[]{}, 112));
                        return;
                    }
                    int bidPrice = ad.getECPM();
                    // The callback is installed before the price check, so it is already set on
                    // the request even when the price turns out to be -1.
                    request.setBidCallback(new AdRequest.AdCallback() {
                        @Override
                        public void onFail() {
                            LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 223));
                            // Losing the bid passes the cache and request to the inherited requeue
                            // step; winning makes the request ready.
                            requeue(ads, request);
                        }

                        @Override
                        public void onWin() {
                            LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 154));
                            request.onReady();
                        }
                    });
                    // An eCPM of -1 is reported as an error. The return skips setEcpm and also
                    // skips storing the false opened flag below.
                    if (bidPrice == -1) {
                        request.reportError("", NativeStringDecoder.decode(new byte[]{}, 224));
                        return;
                    }
                    request.setEcpm(bidPrice);
                } else {
                    // Outside bidding, a successful render makes the request ready at once.
                    request.onReady();
                }
                //缓存广告是否播放的标致为false
                openedFlags.put(request.getId(), false);
            }

            @Override
            public void onNoAD(AdError adError) {
                // The failed ad is dropped from the cache first, so a later showAdInActivity for
                // this id reports an error instead of showing it.
                ads.remove(request.getId());
                String msg = NativeStringDecoder.decode(new byte[]{}, 192) + adError.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, 120) + adError.getErrorMsg();
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 115), msg);
                // The SDK error code is passed on as a string together with its message.
                request.reportError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }
        });
        // Cached before setup and loading so that callbacks fired during loading can look the ad
        // up by request id.
        ads.put(request.getId(), ad);
        setupVideoAd(ad);

        // 使用loadAD获取广告对象，再调用show进行展示
        ad.loadAD();

    }
}
