/*
 * Load, show and close each take the request, and its slot id keys the inherited slot map.
 */
package app.ad.base;

import ads.adapter.base.AdRequest;

/** A network adapter's reward-video agent. */
public abstract class LifecycleCallback extends BaseComponent {
    public abstract void loadRewardVideo(AdRequest request);

    public abstract void showRewardVideo(AdRequest request);

    public abstract void closeRewardVideo(AdRequest request);
}
