package ads.sdk.adapter.message;

import ads.adapter.base.AdRequest;

/** A message (in-feed) ad: the ad request it shows. */
public class MessageAd {
    private final AdRequest adItem;

    public MessageAd(AdRequest adItem) {
        this.adItem = adItem;
    }

    public AdRequest getAdItem() {
        return adItem;
    }
}
