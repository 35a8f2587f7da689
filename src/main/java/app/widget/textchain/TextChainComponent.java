/*
 * Wraps a list of feed items as a text-chain widget element. Scene, params and callback come in
 * through the constructor, while items, view and adapter are public fields set from outside.
 * getView builds a TextChainView from the current items on its first call and caches it.
 * getApiDatas wraps each item as a TextChainCard.
 */
package app.widget.textchain;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.feed.core.AppContextHolder;
import feed.fragment.ElementBase;
import app.position.event.PositionEventReporter;
import app.feed.model.FeedItem;

public class TextChainComponent extends ElementBase {

    public TextChainView view;
    public TextChainLoader adapter;
    public List<FeedItem> items;
    public String scene;
    public DPWidgetTextChainParams params;
    public IDPWidgetFactory.Callback callback;

    public TextChainComponent(String scene, DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        this.scene = scene;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void refresh() {
        // Hands loading to the adapter with a null argument, so adapter must be assigned before
        // refresh is called.
        adapter.load(null);
    }

    @Override
    public void reportShow() {
        // Only the first item goes into the show event; a null or empty item list reports null
        // instead.
        PositionEventReporter.reportShowEvent(
                NativeStringDecoder.decodeString(new byte[]{}, 91),
                params.mComponentPosition,
                params.mScene,
                items == null || items.isEmpty() ? null : items.get(0),
                null
        );
    }

    @Override
    public void destroy() {
        if (params != null) {
            // The listener is removed by params.hashCode(), so it matches only a registration made
            // under the same hash.
            AdCacheManager.getInstance().removeListener(params.hashCode());
        }
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // A new list is built on every call, and a null item list yields an empty list rather than
        // null.
        List<IDPNativeData> list = new ArrayList<>();
        if (items != null) {
            for (FeedItem item : items) {
                list.add(new TextChainCard(item, scene, params));
            }
        }
        return list;
    }

    @Override
    public View getView() {
        // The view is built once. Later changes to items, params or scene do not reach an existing
        // view, and setData iterates items, so items must be non-null here.
        if (view == null) {
            DPWidgetTextChainParams params = this.params;
            List<FeedItem> items = this.items;
            String scene = this.scene;
            TextChainView chainView = new TextChainView(AppContextHolder.appContext);
            chainView.setData(items, params, scene);
            view = chainView;
        }
        return view;
    }
}
