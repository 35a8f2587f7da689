/*
 * Feed element that holds a slot id, widget params and a callback, and exposes the FeedItem ads
 * assigned to it as native data. getApiDatas wraps each item in a DrawItem carrying the slot id
 * and params. destroy unregisters the cache listener keyed by the params hash code. refresh goes
 * through the loader, and reportShow reports on the first ad. The loader and ads fields are public
 * and are not set by the constructor.
 */
package app.feed.drawplay;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import feed.fragment.ElementBase;
import app.ad.loader.AdCacheManager;
import app.feed.model.FeedItem;
import app.position.event.PositionEventReporter;

public class NativeFeed extends ElementBase {

    public String slotId;
    public DPWidgetUniversalParams params;
    public IDPWidgetFactory.Callback callback;
    public NativeAdLoader loader;
    public List<FeedItem> ads;

    public NativeFeed(String slotId, DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        this.slotId = slotId;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public View getView() {
        // No view is supplied for this element, so callers always get null.
        return null;
    }

    @Override
    public void destroy() {
        if (params != null) {
            // The cache listener is keyed by params.hashCode(), so only a registration made under
            // that same hash is removed.
            AdCacheManager.getInstance().removeListener(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // A fresh list is built on each call, so a null ads field yields an empty list rather than
        // null.
        List<IDPNativeData> datas = new ArrayList<>();
        if (ads != null) {
            for (FeedItem item : ads) {
                datas.add(new DrawItem(item, slotId, params));
            }
        }
        return datas;
    }

    @Override
    public void refresh() {
        loader.load(null);
    }

    @Override
    public void reportShow() {
        // The first ad is passed as the event's item, or null when ads is null or empty.
        PositionEventReporter.reportClickEvent(NativeStringDecoder.decodeString(new byte[]{}, 208), params.mComponentPosition, params.mScene, ads != null && !ads.isEmpty() ? ads.get(0) : null, null);
    }
}
