/*
 * Caches express ad views and their SDK ad objects by request id. removeAd detaches a request's
 * view, drops both cache entries and releases the request. dpToPx offers a size conversion based
 * on the top activity's display density.
 */
package ad.callback;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velraria.probe.HeadlineAdapter;
import ads.adapter.base.AdRequest;
import sdk.core.base.host.activity.ActivityTracker;
import app.asset.loader.LogHelper;
import app.toast.AdViewCleaner;
import ad.crypto.text.codec.impl.StringDecoder;

public class NativeExpressAdCache extends AdBase {
    public SparseArray<View> viewCache;
    public SparseArray<TTNativeExpressAd> expressAdCache;
    public int slotIndex;
    public String posId;

    public NativeExpressAdCache() {
        viewCache = new SparseArray<>();
        expressAdCache = new SparseArray<>();
    }

    public static int dpToPx(float dp) {
        float scale = ActivityTracker.getInstance().getTopActivity().getResources().getDisplayMetrics().density;
        // Divides by the display density and adds 0.5 so the int cast rounds to nearest; for dp 30
        // at density 3 this gives 10.
        return (int) (dp/scale + 0.5f);
    }

    public void removeAd(AdRequest listener) {
        AdViewCleaner.removeFromParent(viewCache.get(listener.getId()));

        viewCache.remove(listener.getId());
        expressAdCache.remove(listener.getId());
        listener.release();
        LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 136));
    }
}
