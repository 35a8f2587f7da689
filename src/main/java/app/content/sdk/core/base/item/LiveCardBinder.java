/*
 * Binds one live room of the live card into a recycled holder of R.layout.ttdp_item_live_card. The
 * room's view from BuildFlags.instance.createView goes into the item frame, which is tagged with
 * the FeedItem it was made for, so a rebind of the same item keeps that view. The ad below is
 * looked up in adCache under this binder first and is popped from AdCacheManager only when
 * missing, so a binder keeps showing the ad it first got.
 */
package app.content.sdk.core.base.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.R;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.bitmap.util.LruCache2;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.item.DelegateItem;
import app.feed.model.FeedItem;
import app.livecard.core.Marker;
import app.video.bridge.BuildFlags;

/**
 * One live room of the live card: the live plugin's view of the room, and under it the ad this card
 * took from the ad cache (kept per card, so a rebound card shows the same ad).
 */
public class LiveCardBinder extends DelegateItem<FeedItem> {

    public final DPWidgetLiveCardParams params;
    public final EventInfo adRequest;
    public final LruCache2<LiveCardBinder, AdData> adCache;
    public final Marker stateCallback;

    public LiveCardBinder(FeedItem item, DPWidgetLiveCardParams params, EventInfo adRequest,
                          LruCache2<LiveCardBinder, AdData> adCache, Marker stateCallback) {
        super(item);
        this.params = params;
        this.adRequest = adRequest;
        this.adCache = adCache;
        this.stateCallback = stateCallback;
    }

    @Override
    public void bind(CardViewHolder holder) {
        holder.itemView.setTag(data);
        FrameLayout frame = holder.findView(R.id.ttdp_live_card_item_frame);
        // A recycled holder may still hold another item's room view. The tag is compared by
        // reference, so only a different FeedItem object clears the frame.
        if (frame.getChildCount() > 0 && frame.getTag(R.id.ttdp_live_card_item_frame) != data) {
            frame.removeAllViews();
        }
        if (frame.getChildCount() == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            View live = BuildFlags.instance.createView(holder.itemView.getContext(), data.title,
                    ScreenUtils2.screenWidth, ScreenUtils2.dpToPx(200.0f), ScreenUtils2.dpToPx(4.0f));
            // When no view is created, the frame stays empty and untagged, so the next bind tries
            // again.
            if (live != null) {
                frame.setTag(R.id.ttdp_live_card_item_frame, data);
                frame.addView(live);
            }
        }

        FrameLayout adCard = holder.findView(R.id.ttdp_live_card_item_ad_card);
        AdData ad = adCache.get(this);
        // A pop that yields nothing is not cached, so a later bind pops again.
        if (ad == null && adRequest != null) {
            ad = AdCacheManager.getInstance().popAd(adRequest);
            if (ad != null) {
                adCache.put(this, ad);
            }
        }
        adCard.removeAllViews();
        View adView = ad == null ? null : ad.getAdView();
        if (adView != null) {
            // A View can have only one parent, and the cached ad may still sit in the card it was
            // last shown in; adding it without removing it first would throw.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCard.addView(adView);
            adCard.setVisibility(View.VISIBLE);
        } else {
            adCard.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_live_card;
    }
}
