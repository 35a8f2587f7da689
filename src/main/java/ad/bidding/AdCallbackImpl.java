/*
 * Relays one request's bid result: a win marks the request ready, and a loss reports failure to
 * the owning manager.
 */
package ad.bidding;

import ads.adapter.base.AdRequest;

public class AdCallbackImpl implements AdRequest.AdCallback {
    public final AdListenerImpl outer;

    public AdCallbackImpl(AdListenerImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onWin() {
        outer.request.onReady();
    }

    @Override
    public void onFail() {
        outer.manager.notifyBiddingFailure(outer.manager.loadedAds, outer.request);
    }
}
