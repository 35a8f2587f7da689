package app.ad.base;

import ads.adapter.base.AdRequest;

/** A network adapter's native, express, feed, video-feed and stream agent. */
public abstract class EventAdapter extends BaseComponent {
    public abstract void loadNativeAd(AdRequest request);

    public abstract void loadExpressAd(AdRequest request);

    public abstract void loadFeedAd(AdRequest request);

    public abstract void loadVideoFeedAd(AdRequest request);

    public abstract void loadStreamAd(AdRequest request);
}
