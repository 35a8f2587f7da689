/*
 * Base type whose loadAd accepts a request and does nothing.
 */
package ad.callback;

public  class AdBase {
    public void loadAd(ads.adapter.base.AdRequest request) {
    }
}
