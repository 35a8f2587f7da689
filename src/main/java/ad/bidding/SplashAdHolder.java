/*
 * Tracks a splash ad through loading, bidding, display and teardown. bidInfo is the request that
 * drives load and bid handling, while listener receives click, close and exposure events.
 * splashAds maps request ids to loaded ads for price lookup and loss reporting; splashAd and
 * container are what releaseAd tears down. When loading finishes, a bidding request gets a
 * callback that shows the ad on a win or reports a loss on failure.
 */
package ad.bidding;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.ref.SoftReference;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import app.toast.AdViewCleaner;
import app.text.builder.util.StringAppender;
import app.text.codec.decode.impl.StringDecoder;

public class SplashAdHolder extends BiddingHelper {

    /**
     * This is the request whose load and bid results adListener reports. While it is null, the
     * loaded and failed callbacks do nothing.
     */
    public AdRequest bidInfo = null;
    public SparseArray<SplashAd> splashAds = new SparseArray<>();
    public SplashAd splashAd;
    /**
     * Receives click, close and exposure events, and is kept separate from bidInfo.
     */
    public AdRequest listener;
    public ViewGroup container;

    /**
     * The SoftReference wraps null, so container starts as null and releaseAd does nothing until a
     * container is assigned.
     */
    public SplashAdHolder() {
        SoftReference<ViewGroup> sr = new SoftReference<>(null);
        container = sr.get();
    }

    public SplashInteractionListener adListener = new SplashInteractionListener() {

        @Override
        public void onADLoaded() {
            if (bidInfo != null) {
                LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 128));
                bidInfo.onReceived();
                if (bidInfo.isBidding()) {
                    // The ad must already be in splashAds under the request id when loading
                    // finishes, or the error branch below runs.
                    SplashAd ad = splashAds.get(bidInfo.getId());
                    // The callback is set before the price is reported, so the bid outcome has a
                    // handler. A loss goes through notifyBiddingFailure, which also removes the ad
                    // from splashAds, and a win shows the ad.
                    bidInfo.setBidCallback(new AdRequest.AdCallback() {
                        @Override
                        public void onFail() {
                            notifyBiddingFailure(splashAds, bidInfo);
                        }

                        @Override
                        public void onWin() {
                            bidInfo.show();
                        }
                    });
                    // A missing or empty eCPM leaves no price to bid with, so the request is
                    // failed instead.
                    if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                        int price = Integer.parseInt(ad.getECPMLevel());
                        // price + "" turns the int into its decimal string; for example, 150
                        // becomes "150".
                        Inspent.tjEvent(bidInfo, price + "");
                        bidInfo.setEcpm(price);
                    } else {
                        bidInfo.onError("", NativeStringDecoder.decodeString(new byte[]{}, 61));
                    }
                } else {
                    // Without bidding, the request's preset price is reported and the ad is shown
                    // at once.
                    Inspent.tjEvent(bidInfo, bidInfo.getPrice() + "");
                    bidInfo.show();
                }
            }
        }

        @Override
        public void onAdClick() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 70));
            if (listener != null) {
                listener.onClick();
            }
        }

        @Override
        public void onAdDismissed() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 218));
            if (listener != null) {
                listener.onClose();
            }
            // Dismiss, skip and landing-page close all end the same way: notify the listener, then
            // release.
            releaseAd();
        }

        @Override
        public void onAdExposed() {
            if (listener != null) listener.onExposed();
        }

        @Override
        public void onAdFailed(String s) {
            StringAppender.append(new byte[]{}, 70, new StringBuilder(), s, BaiduAdapter.TAG);
            if (bidInfo != null) {
                // The entry is dropped before the error is reported, so a failed ad can no longer
                // be found for price lookup or loss reporting.
                splashAds.remove(bidInfo.getId());
                bidInfo.onError(NativeStringDecoder.decodeString(new byte[]{}, 251),
                        StringDecoder.decode(new byte[]{}, 72) + s);
            }
        }

        @Override
        public void onAdPresent() {
            LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 155));
            // Unlike the other callbacks, this one uses listener with no null check, so listener
            // must be set before the ad appears.
            listener.markOpened();
            Inspent.tjShowEvent(listener);
        }

        @Override
        public void onAdSkip() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 98));
            if (listener != null) listener.onClose();
            releaseAd();
        }

        @Override
        public void onLpClosed() {
            LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 108));
            if (listener != null) listener.onClose();
            releaseAd();
        }

        @Override
        public void onAdCacheFailed() {
            LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 206));
        }

        @Override
        public void onAdCacheSuccess() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 132));
        }
    };

    public void releaseAd() {
        // Teardown is posted to the main thread, where Android requires view changes to happen.
        MainThread2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Without a container nothing is destroyed, even if splashAd is set. splashAd is
                // set to null after destroy, so a repeated release does not destroy it twice.
                if (container != null) {
                    if (splashAd != null) {
                        splashAd.destroy();
                        splashAd = null;
                    }
                    AdViewCleaner.release(container);
                }
            }
        });
    }
}
