package sdk.core.ads.handler;

import ads.adapter.base.AdRequest;

/** A loaded ad held by the engine until it is opened. */
public class AdHandler {
    private final AdRequest item;

    public AdHandler(AdRequest item) {
        this.item = item;
    }

    public AdRequest getItem() {
        return item;
    }
}
