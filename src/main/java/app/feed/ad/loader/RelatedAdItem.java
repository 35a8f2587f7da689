/*
 * Binds a related-news ad slot in a list: rows whose data is a Subtitle use the related-ad layout,
 * and binding takes one cached ad for the stored adData key and places its view into the row's ad
 * frame. When the row's context is an Activity, the ad's dislike prompt is attached with a
 * listener that carries this binder and the row position.
 */
package app.feed.ad.loader;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdFactoryProvider;
import app.ad.loader.EventInfo;
import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.model.Subtitle;

public class RelatedAdItem extends ItemBinder {

    public RelatedNewsAdapter.RelatedNewsHost presenter;
    public EventInfo adData;

    @Override
    public boolean matchesType(Object data, int pos) {
        return data instanceof Subtitle;
    }

    @Override
    public Object createData() {
        return R.layout.ttdp_item_news_related_ad;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int pos) {
        FrameLayout adFrame = (FrameLayout) holder.findView(R.id.ttdp_news_related_item_ad_frame);
        AdData ad = AdCacheManager.getInstance().popAd(adData);
        // A null result from popAd returns before the frame is touched, so a reused row keeps
        // whatever views it already held.
        if (ad == null) {
            return;
        }
        Activity activity = null;
        if (holder.itemView != null && holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }
        if (activity != null) {
            ad.showDislike(activity, new LoadResultListener(this, pos));
        }
        View adView = ad.getAdView();
        if (adView != null) {
            // Clearing first keeps a recycled row from stacking an earlier ad view beside the new
            // one.
            adFrame.removeAllViews();
            adFrame.addView(adView);
            AdFactoryProvider.centerLayout(adFrame);
        }
    }
}
