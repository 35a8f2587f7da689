/*
 * Binds the grid's ad cards. matchesType takes only Subtitle items, and only while this binder's
 * cardStyle equals the adapter's style; with no adapter, only the non-card binder matches. onBind
 * takes the next cached ad for adParams, renders it and moves its view into the card's ad frame.
 */
package app.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.model.Subtitle;

/**
 * An ad card of the grid: the next ad of the grid's code id from the ad cache, rendered into the
 * card's ad frame.
 */
public class AdItemBinder extends ItemBinder {

    public final boolean cardStyle;
    public EventInfo adParams;
    public ItemBinding adapter;

    public AdItemBinder(boolean cardStyle) {
        this.cardStyle = cardStyle;
    }

    @Override
    public boolean matchesType(Object data, int position) {
        return data instanceof Subtitle && (adapter == null ? !cardStyle : adapter.isCardStyle() == cardStyle);
    }

    @Override
    public Object createData() {
        return cardStyle ? R.layout.ttdp_item_grid_ad_card : R.layout.ttdp_item_grid_ad;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int position) {
        FrameLayout frame = holder.findView(R.id.ttdp_grid_item_ad_frame);
        AdData ad = AdCacheManager.getInstance().popAd(adParams);
        if (frame == null || ad == null) {
            return;
        }
        ad.render();
        View adView = ad.getAdView();
        if (adView != null) {
            // A view can have only one parent, so the ad view is detached from any earlier parent
            // first; addView would otherwise throw.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Clears whatever ad a recycled holder showed from an earlier bind.
            frame.removeAllViews();
            frame.addView(adView);
        }
    }
}
