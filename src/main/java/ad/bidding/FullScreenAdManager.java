/*
 * Creates one SDK full-screen video ad per request, stores it by request id, and loads it, except
 * while the current ad is in state 5.
 */
package ad.bidding;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;

public class FullScreenAdManager extends BiddingHelper {

    public AdRequest currentAd;
    public SparseArray<FullScreenVideoAd> loadedAds = new SparseArray<>();
    public List<AdRequest> pendingAds = new ArrayList<>();

    public void requestAd(final AdRequest ad) {
        // While the current ad is of type 5, non-bidding requests are queued until it closes.
        if (currentAd != null && currentAd.getState() == 5) {
            if (!ad.isBidding()) {
                pendingAds.add(ad);
            }
        } else {
            FullScreenVideoAd fsAd = new FullScreenVideoAd(AdEngine.instance().getApplication(),
                    ad.getPosId(), new AdListenerImpl(this, ad), false);
            // The ad is stored before loading, so the listener's load callback can find it by
            // request id.
            loadedAds.put(ad.getId(), fsAd);
            fsAd.load();
        }
    }

}
