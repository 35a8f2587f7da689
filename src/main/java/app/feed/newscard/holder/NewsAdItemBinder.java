/*
 * Shows an ad inside a news feed card. The first bind asks the shared AdCacheManager for an ad,
 * using the item's category as the slot id and passing a DataCallback that wraps this binder.
 * Later binds, once adData is set, draw the ad through refreshAdView. onViewAttached destroys and
 * clears any held ad, so the bind that follows requests a new one.
 */
package app.feed.newscard.holder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdLoadRequest;
import app.feed.item.CardViewHolder;
import app.feed.model.FeedItem;

/**
 * Binder for ad cards in the news feed.
 */
public class NewsAdItemBinder extends ChannelHolder<FeedItem> {
    /**
     * refreshAdView reads this holder, so bind must store it before any refresh.
     */
    public CardViewHolder holder; // retained reference for ad refresh after load
    public AdData adData;

    public NewsAdItemBinder(FeedItem item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_ad_mix;
    }

    @Override
    public void bind(CardViewHolder helper) {
        this.holder = helper;
        FeedItem item = data;
        if (item == null) return;
        if (adData == null) {
            AdLoadRequest request = new AdLoadRequest();
            request.slotId = item.category;
            request.callback = item;
            // The request carries the item itself as its callback, next to the DataCallback that
            // wraps this binder.
            AdCacheManager.getInstance().bindCallback(manager, request, new DataCallback(this));
        } else {
            refreshAdView();
        }
    }

    @Override
    public void onViewAttached(CardViewHolder holder) {
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
    }

    public final void refreshAdView() {
        // The ad is drawn only when its interaction callback has the same createdAt as this card's
        // item, so an ad tied to another item is not shown here.
        if (data == null || adData == null || adData.getInteractionCallback().createdAt != data.createdAt) return;

        FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.ttdp_news_item_ad_frame_mix);

        final RecyclerView.ViewHolder viewHolder = holder;
        if (adData != null && viewHolder != null) {
            Activity activity = null;
            // The dislike dialog needs an Activity, so it is wired only when the item view's
            // context is one.
            if (viewHolder.itemView.getContext() instanceof Activity) {
                activity = (Activity) viewHolder.itemView.getContext();
            }
            if (activity != null) {
                adData.showDislike(activity, new ChannelLoadCallback(this));
            }
        }

        View view = adData.getAdView();
        // Android rejects adding a view that already has a parent, so the ad view is attached only
        // when it has none, after the frame's old children are cleared.
        if (view != null && view.getParent() == null) {
            frameLayout.removeAllViews();
            frameLayout.addView(view);
        }
    }
}
