/*
 * Loads, prices and shows full-screen interstitial ads from the UnifiedInterstitialAD SDK, one per
 * AdRequest, keyed by the request's id. createAd builds the SDK ad, stores it in adMap, sets video
 * options and starts the load. The SDK listener then passes receipt, readiness or bid results,
 * exposure, clicks and closing back to the request. showAd later takes the stored ad for the same
 * id, shows it on the host's activity and removes it from the map. openedFlags records per request
 * whether the ad opened, and onClose is forwarded only in that case.
 */
package ad.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import ads.adapter.base.ActivityHost;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import ads.support.format.text.PositionDef;
import ads.support.strings.codec.StringDecoder;

/**
 * 全屏广告管理
 */
public class InterstitialAdManager extends AdRender {
    /**
     * Loaded ads keyed by request id. An entry is added in createAd before loading starts, and is
     * removed by onNoAD or by showAd.
     */
    private final SparseArray<UnifiedInterstitialAD> adMap = new SparseArray<>();
    /**
     * Per request id, whether onADOpened fired. It is set false when the ad becomes ready, true on
     * open, and deleted on close. A missing key reads as false.
     */
    private final SparseBooleanArray openedFlags = new SparseBooleanArray();

    @Override
    public void prepareAd(final AdRequest request) {
        // No new load happens here: the stored ads and the request are only handed to the
        // inherited notifyLoss.
        notifyLoss(adMap, request);
    }

    @Override
    public void showAd(AdRequest request, ActivityHost host) {
        LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 50));
        UnifiedInterstitialAD ad = adMap.get(request.getId());
        // Showing needs a stored ad for this id plus a host with a non-null activity. Any missing
        // piece sends onError to the request instead.
        if (ad != null && host != null && host.getActivity() != null) {
            // The request is marked as won before the ad is displayed.
            notifyWin(adMap, request);
            ad.showFullScreenAD(host.getActivity());
        } else {
            request.onError(
                    NativeStringDecoder.decode(new byte[]{}, 151),
                    StringDecoder.decode(new byte[]{}, 173)
            );
        }
        // Runs on both paths, so a second showAd for the same id finds nothing and reports
        // onError.
        adMap.remove(request.getId());
    }

    @Override
    public void onAdDismissed(AdRequest request) {
    }

    @Override
    public void createAd(final AdRequest request) {
        // Logs the position id and whether no activity is currently available.
        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 170) + request.getPosId() + (AdEngine.instance().findActivity() == null));
        Activity activity = AdEngine.instance().findActivity();
        // Without a live activity it returns silently: no ad is created and the request gets no
        // success or error callback from this method.
        if (activity == null || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }

        // Every callback looks up the ad by request.getId() in adMap rather than using this local
        // variable.
        UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, request.getPosId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                request.onReceived();
                UnifiedInterstitialAD ad = adMap.get(request.getId());
                // The price is copied into the request extras only when the SDK extra info holds a
                // non-empty value for the checked key.
                if (ad != null && ad.getExtraInfo() != null
                        && !TextUtils.isEmpty((String) ad.getExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 202)))) {
                    String ecpm = (String) ad.getExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 221));
                    request.putExtra(NativeStringDecoder.decode(new byte[]{}, 178), ecpm);
                }

                if (ad != null) {
                    String apkInfoUrl = ad.getApkInfoUrl();
                    StringBuilder builder = new StringBuilder();
                    String msg = PositionDef.appendDecodedText(new byte[]{}, 21, builder, apkInfoUrl);
                    LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 210), msg);
                    // The recorded price is the SDK's getECPM for video requests and the request's
                    // own ecpm otherwise, turned into a string by concatenation.
                    EventReporter.addRecord(request, apkInfoUrl, (request.isVideoAd() ? ad.getECPM() : request.getEcpm()) + "");
                }

                // pattern type 2 waits for onVideoCached before bidding
                if (ad != null && ad.getAdPatternType() != 2) {
                    notifyBidding();
                }
            }

            @Override
            public void onVideoCached() {
                notifyBidding();
            }

            // Shared readiness step. Non-video requests are ready at once. Video requests register
            // a bid callback and report the SDK price, and onReady waits for onWin.
            private void notifyBidding() {
                // Resets the opened flag so that a close without an open does not forward onClose.
                openedFlags.put(request.getId(), false);
                UnifiedInterstitialAD ad = adMap.get(request.getId());
                if (!request.isVideoAd()) {
                    request.onReady();
                } else {
                    if (ad == null) {
                        // The ad is no longer in adMap, so an error with an empty code is reported
                        // instead of bidding.
                        request.reportError("", NativeStringDecoder.decode(new byte[]{}, 22));
                    } else {
                        int ecpm = ad.getECPM();

                        // onWin makes the request ready. onFail reports a loss for the request
                        // through notifyLoss.
                        request.setBidCallback(new AdRequest.AdCallback() {
                            @Override
                            public void onWin() {
                                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 128));
                                request.onReady();
                            }

                            @Override
                            public void onFail() {
                                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 69));
                                notifyLoss(adMap, request);
                            }
                        });

                        // A price of -1 is treated as having no price and is reported as an error.
                        // For example, an ecpm of 350 leads to setEcpm(350).
                        if (ecpm != -1) {
                            request.setEcpm(ecpm);
                        } else {
                            request.reportError("", StringDecoder.decode(new byte[]{}, 136));
                        }
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String msg = NativeStringDecoder.decode(new byte[]{}, 199) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, 63) + adError.getErrorMsg();
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 59), msg);
                // The numeric code is passed as a string. The entry is removed, so a later showAd
                // reports onError.
                request.reportError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                adMap.remove(request.getId());
            }

            @Override
            public void onADOpened() {
                StringBuilder builder = new StringBuilder().append(NativeStringDecoder.decode(new byte[]{}, 244));
                String msg = PositionDef.appendAdInfo(request, builder);
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 76), msg);
                // Read by onADClosed to decide whether onClose is forwarded.
                openedFlags.put(request.getId(), true);
            }

            @Override
            public void onADExposure() {
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 198));
                String msg = PositionDef.appendAdInfo(request, builder);
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 86), msg);
                request.onExposed();
                // Sends the records added in onADReceive once the ad has been exposed.
                EventReporter.flushRecords(request);
            }

            @Override
            public void onADClicked() {
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 226));
                String msg = PositionDef.appendAdInfo(request, builder);
                LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 17), msg);
                request.onClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 152));
                // Because a missing key reads as false, a close after deletion or without a prior
                // open skips onClose.
                if (openedFlags.get(request.getId())) {
                    request.onClose();
                }
                openedFlags.delete(request.getId());
                // The request is released on every close, whether or not the ad opened.
                request.release();
                // close and destroy run only when an entry for this id is still present in adMap.
                UnifiedInterstitialAD ad = adMap.get(request.getId());
                if (ad != null) {
                    LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 90));
                    ad.close();
                    ad.destroy();
                }
            }

            @Override
            public void onRenderSuccess() {
                StringBuilder builder = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 227));
                String msg = PositionDef.appendAdInfo(request, builder);
                LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 151), msg);
            }

            @Override
            public void onRenderFail() {
                StringBuilder builder = new StringBuilder().append(NativeStringDecoder.decode(new byte[]{}, 130));
                String msg = PositionDef.appendAdInfo(request, builder);
                LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 194), msg);
            }
        });
        // Stored before loadFullScreenAD so the listener callbacks can find the ad by request id.
        adMap.put(request.getId(), interstitialAD);

        // Video autoplays muted, with no detail page and with a cover image and progress bar. The
        // policy value is passed through as given.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setEnableDetailPage(false)
                .setAutoPlayPolicy(1)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .build();
        interstitialAD.setVideoOption(option);
        // Limits the video length the SDK accepts to between 5 and 60.
        interstitialAD.setMinVideoDuration(5);
        interstitialAD.setMaxVideoDuration(60);

        // Starts the asynchronous load, whose results arrive through the listener passed to the
        // constructor.
        interstitialAD.loadFullScreenAD();
        // Media callbacks only log and do not change request state.
        interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 234));
            }

            @Override
            public void onVideoLoading() {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 188), NativeStringDecoder.decode(new byte[]{}, 132));
            }

            @Override
            public void onVideoReady(long duration) {
                StringBuilder builder = new StringBuilder();
                // The video duration is appended to the log message.
                String msg = PositionDef.appendDecodedNumber(new byte[]{}, 224, builder, duration);
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 0), msg);
            }

            @Override
            public void onVideoStart() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 91), NativeStringDecoder.decode(new byte[]{}, 147));
            }

            @Override
            public void onVideoPause() {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 106));
            }

            @Override
            public void onVideoComplete() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 246), NativeStringDecoder.decode(new byte[]{}, 208));
            }

            @Override
            public void onVideoError(AdError error) {
                // Video errors are logged with code and message but are not reported to the
                // request.
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 239) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, 201) + error.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 194), NativeStringDecoder.decode(new byte[]{}, 196));
            }

            @Override
            public void onVideoPageClose() {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 84));
            }
        });

        // A reward is forwarded to request.onReward. The value read from params is only logged.
        interstitialAD.setRewardListener(new ADRewardListener() {
            @Override
            public void onReward(Map<String, Object> params) {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 160) + params.get(NativeStringDecoder.decode(new byte[]{}, 37)));
                request.onReward();
            }
        });
    }

}
