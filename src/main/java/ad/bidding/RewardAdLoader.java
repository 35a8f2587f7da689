/*
 * Loads rewarded video ads through the Baidu SDK for mediation requests and forwards each SDK
 * callback to the owning AdRequest. loadAd either builds and starts a RewardVideoAd, registered in
 * adsById by request id, or holds a non-bidding request in pendingQueue while currentAd is in
 * state 5. Each ad gets its own RewardListener, and the listeners share the loader's rewarded flag
 * and queue. Bidding requests report an eCPM after loading and wait for a PendingAdListener
 * verdict before being marked ready.
 */
package ad.bidding;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import ad.support.text.codec.impl.StringDecoder;

public class RewardAdLoader extends BiddingHelper {


    /**
     * Ads keyed by request id so onAdLoaded can read the eCPM of the matching instance; an entry
     * is dropped when that ad fails to load.
     */
    public SparseArray<RewardVideoAd> adsById = new SparseArray<>();
    /**
     * Requests waiting their turn, taken from the front one at a time as ads close.
     */
    public List<AdRequest> pendingQueue = new ArrayList<>();
    public AdRequest currentAd;

    public void loadAd(AdRequest request) {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 165) + request.getId());
        // While the current ad is in state 5, non-bidding requests wait in the queue
        if (currentAd != null && currentAd.getState() == 5) {
            if (!request.isBidding()) {
                pendingQueue.add(request);
            }
        } else {
            // The listener is bound to this request, and the ad is stored before load() so that
            // onAdLoaded can find it under the same id.
            RewardVideoAd ad = new RewardVideoAd(AdEngine.instance().getApplication(), request.getPosId(), new RewardListener(this, request), false);
            adsById.put(request.getId(), ad);
            ad.load();
        }
    }

    /**
     * Shared by every listener of this loader: cleared on show, set by a successful reward
     * verification, and read on close.
     */
    public boolean rewarded = false;

    public class RewardListener implements RewardVideoAd.RewardVideoAdListener {

        private final RewardAdLoader loader;
        private final AdRequest request;

        public RewardListener(RewardAdLoader loader, AdRequest request) {
            this.loader = loader;
            this.request = request;
        }

        @Override
        public void onAdShow() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 102));
            request.onExposed();
            // Clears the flag so that a verification from an earlier ad does not count for this
            // one.
            rewarded = false;
            Inspent.tjShowEvent(request);
        }

        @Override
        public void onAdClick() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 239));
            request.onClick();
        }

        @Override
        public void onAdClose(float v) {
            LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 29));
            // A close counts as rewarded only if a successful verification arrived after the last
            // show; otherwise an error is reported before the close.
            if (rewarded) {
                request.onReward();
            } else {
                request.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 36));
            }
            request.onClose();
            // The front request is passed to loadAd before it is removed from the queue.
            if (pendingQueue.size() > 0) {
                loadAd(pendingQueue.get(0));
                pendingQueue.remove(0);
            }
        }

        @Override
        public void playCompletion() {
            LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 135));
        }

        @Override
        public void onAdFailed(String s) {
            LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 180) + s);
            adsById.remove(request.getId());
            request.onError("", s);
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 158));
        }

        @Override
        public void onVideoDownloadFailed() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 3));
        }

        @Override
        public void onAdSkip(float v) {

        }

        @Override
        public void onRewardVerify(boolean success) {
            LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decodeString(new byte[]{}, 153) + success);
            // A failed verification leaves the flag as it was.
            if (success) {
                rewarded = true;
                request.onReward();
            }
        }

        @Override
        public void onAdLoaded() {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 175));
            request.onReceived();
            // For bidding, the price comes from the ad's eCPM level string, so "350" becomes an
            // eCPM of 350; readiness then waits for onWin. A missing ad or an empty level is
            // reported as an error.
            if (request.isBidding()) {
                RewardVideoAd ad = adsById.get(request.getId());
                request.setBidCallback(new PendingAdListener(this));
                if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    int price = Integer.parseInt(ad.getECPMLevel());
                    Inspent.tjEvent(request, price+"");
                    request.setEcpm(price);
                } else {
                    request.onError("", NativeStringDecoder.decodeString(new byte[]{}, 3));
                }
            } else {
                // Non-bidding requests report their preset price and become ready at once.
                Inspent.tjEvent(request, request.getPrice()+"");
                request.onReady();
            }
        }

        /**
         * Receives the bid outcome for one loaded request through the listener that created it.
         */
        public class PendingAdListener implements AdRequest.AdCallback {

            private final RewardListener listener;

            public PendingAdListener(RewardListener listener) {
                this.listener = listener;
            }

            @Override
            public void onWin() {
                listener.request.onReady();
            }

            @Override
            public void onFail() {
                // Passes the whole ad map with the losing request to the inherited failure
                // handler.
                listener.loader.notifyBiddingFailure(adsById, listener.request);
            }
        }
    }


}
