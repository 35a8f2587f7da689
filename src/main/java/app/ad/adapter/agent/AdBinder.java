/*
 * Declares the banner operations a network adapter implements. Loaded requests can be kept by slot
 * id through the inherited slot map.
 */
package app.ad.adapter.agent;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.base.BaseComponent;

/** A network adapter's banner agent. */
public abstract class AdBinder extends BaseComponent {
    public abstract void loadBanner(AdRequest request);

    public abstract void showBanner(AdRequest request, ActivityHost host);

    public abstract void closeBanner(AdRequest request);
}
