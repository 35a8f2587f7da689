/*
 * Binds an ad card in the feed. It takes one cached ad for this holder's ad request info and adds
 * a dislike handler when the card sits in an Activity. It then places the ad's view inside the
 * card's frame.
 */
package app.feed.newscard.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.feed.item.CardViewHolder;
import app.feed.model.Subtitle;

public class NewsAdHolder extends ChannelHolder<Subtitle> {

    public NewsAdHolder(Subtitle data) {
        super(data);
    }

    @Override
    public void bind(CardViewHolder viewHolder) {
        FrameLayout adFrame = (FrameLayout) viewHolder.findView(R.id.ttdp_news_item_ad_frame);
        AdCacheManager cacheManager = AdCacheManager.getInstance();
        // Each bind takes an ad out of the shared cache. If none is ready, the method returns and
        // the frame is left as it was.
        AdData adData = cacheManager.popAd(manager);
        if (adData == null) {
            return;
        }

        Activity activity = null;
        Context context = viewHolder.itemView.getContext();
        // The dislike handler needs an Activity, so any other context skips it but still shows the
        // ad.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        if (activity != null) {
            adData.showDislike(activity, new DataLoadListener(this));
        }

        View adView = adData.getAdView();
        if (adView != null) {
            // Clearing first stops a recycled frame from still holding the previous ad's view.
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }

    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_news_ad;
    }

}
