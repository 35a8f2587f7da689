/*
 * Declares the splash operations a network adapter implements. The init handler field starts null
 * and is set from outside.
 */
package app.ad.base;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;

/** A network adapter's splash agent. */
public abstract class ActionCallback extends BaseComponent {
    /**
     * This stays null until assigned, and its finished flag tells whether the SDK is ready.
     */
    public BaseHandler initAgent = null;

    public abstract void loadSplash(AdRequest request);

    public abstract void showSplash(AdRequest request, ActivityHost host);

    public abstract void closeSplash();

    public abstract void openSplash(String slotId, String appId, String secureId, String customId);
}
