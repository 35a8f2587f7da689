/*
 * Declares two parallel load, show and close sets, one for interstitials and one for full-screen
 * video. Each takes the request, whose slot id keys the inherited map.
 */
package app.ad.base;

import ads.adapter.base.AdRequest;

/** A network adapter's interstitial and full-screen video agent. */
public abstract class RequestCallback extends BaseComponent {
    public abstract void loadInterstitial(AdRequest request);

    public abstract void showInterstitial(AdRequest request);

    public abstract void closeInterstitial(AdRequest request);

    public abstract void loadFullScreen(AdRequest request);

    public abstract void showFullScreen(AdRequest request);

    public abstract void closeFullScreen(AdRequest request);
}
