/*
 * Receives the result of an ad load and, unless the holder has been released, binds the first
 * loaded ad to it; load errors are ignored.
 */
package app.draw.comment;

import app.ad.loader.AdData;
import app.ad.loader.AdLoadTask;

import java.util.List;

public class AdLoadCallback implements AdLoadTask.LoadCallback {
    public final DrawPlaybackHolder holder;

    public AdLoadCallback(DrawPlaybackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdsLoaded(List<AdData> list) {
        // Drops results arriving after release.
        if (this.holder.released) {
            return;
        }
        if (!list.isEmpty()) {
            DrawPlaybackHolder holder = this.holder;
            holder.adData = list.get(0);
            holder.bindAd();
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
