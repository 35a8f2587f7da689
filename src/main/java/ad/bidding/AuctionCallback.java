/*
 * Passes on one request's bidding result: a win marks the request ready, and a loss hands the
 * loader's ad map and the request to the loader's failure handling.
 */
package ad.bidding;

import ads.adapter.base.AdRequest;

public class AuctionCallback implements AdRequest.AdCallback {
    public final AdEventListener listener;

    public AuctionCallback(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWin() {
        listener.request.onReady();
    }

    @Override
    public void onFail() {
        listener.loader.notifyBiddingFailure(listener.loader.ads,listener.request);
    }
}
