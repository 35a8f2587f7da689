/*
 * Holds per-ad state for native ads in sparse arrays keyed by an integer ad id. releaseAd frees
 * one request, detaches and empties its container view, and clears the active flag.
 */
package ad.callback;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.toast.AdViewCleaner;

public class NativeAdStateHolder {
    public SparseArray<AdInfo3> adViewHolders;
    public int lastAdId;
    public int imageHeight;
    public SparseArray<TTNativeAd> nativeAds;
    public SparseArray<Bitmap> bitmaps;
    public boolean isActive;
    public SparseArray<FrameLayout> containers;

    public NativeAdStateHolder() {
        this.adViewHolders = new SparseArray<>();
        this.lastAdId = -1;
        this.nativeAds = new SparseArray<>();
        this.bitmaps = new SparseArray<>();
        this.isActive = true;
        this.containers = new SparseArray<>();
    }


    /**
     * The container is looked up by the request id before that entry is removed. isActive becomes
     * false even when no container was stored for the id.
     */
    public void releaseAd(AdRequest adShow) {
        // Free
        adShow.release();
        FrameLayout tmp = containers.get(adShow.getId());
        if (tmp != null) {
            tmp.removeAllViews();
            AdViewCleaner.removeFromParent(tmp);
        }
        containers.remove(adShow.getId());
        isActive = false;
    }
}
