/*
 * Receives ad load results for a holder. Unless the holder is already destroyed, the first loaded
 * ad is stored on it and bound at the saved index.
 */
package app.draw.comment;

import java.util.List;

import app.ad.loader.AdData;
import app.ad.loader.AdLoadTask;

/**
 * 回调监听
 */
public class PreloadLoadCallback implements AdLoadTask.LoadCallback {
    public final DrawVideoAdHolder2 owner;
    public final int index;

    public PreloadLoadCallback(DrawVideoAdHolder2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAdsLoaded(List<AdData> list) {
        if (owner.destroyed) {
            return;
        }

        // An empty list leaves the holder unchanged.
        if (!list.isEmpty()) {
            owner.adData = list.get(0);
            owner.bindAd(index);
        }
    }

    @Override
    public void onError(int code, String message) {
        // 加载失败时不做处理
    }
}
