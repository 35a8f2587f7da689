/*
 * Receives ad-load results for a NewsAdItemBinder. It stores the first returned ad on the binder
 * and asks it to redraw, and it drops load errors.
 */
package app.feed.newscard.holder;

import app.ad.loader.AdData;
import app.ad.loader.AdLoadTask;

import java.util.List;

public class DataCallback implements AdLoadTask.LoadCallback {
    public final NewsAdItemBinder owner;

    public DataCallback(NewsAdItemBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded(List<AdData> ads) {
        // An empty result leaves the binder's previous ad and view unchanged.
        if (!ads.isEmpty()) {
            this.owner.adData = ads.get(0);
            this.owner.refreshAdView();
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
