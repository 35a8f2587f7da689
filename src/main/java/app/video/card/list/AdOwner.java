/*
 * Binds the ad placeholders of a video card list. It claims each Subtitle item, which
 * VideoCardRequest inserts where an ad slot falls, sizes the ad frame the same way as the other
 * cells, then takes the next cached ad for eventInfo and moves its view into the frame. The fields
 * must be set before binding; the size comes from position and the card height.
 */
package app.video.card.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.model.Subtitle;

/**
 * An ad of the video card: the next ad of the card's code id from the ad cache, in a card-sized frame;
 * when the user dislikes it the ad leaves the card.
 */
public class AdOwner extends ItemBinder {
    public int position;
    public RecyclerView recyclerView;
    public DPWidgetVideoCardParams cardParams;
    public VideoCardPresenter.CardHost host;
    public EventInfo eventInfo;

    @Override
    public boolean matchesType(Object data, int index) {
        return data instanceof Subtitle;
    }

    @Override
    public Object createData() {
        return R.layout.ttdp_item_video_card_ad;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int index) {
        FrameLayout frame = holder.findView(R.id.ttdp_video_card_item_ad_frame);
        int cardHeight = cardParams == null ? 0 : cardParams.mCardHeight;
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        if (params != null) {
            params.width = EmptyVideoCardItem.calcWidth(position, cardHeight);
            params.height = EmptyVideoCardItem.calcHeight(position, cardHeight);
            frame.setLayoutParams(params);
        }
        // popAd takes the next ad from the cache. With none, the frame keeps whatever views it
        // already held.
        AdData ad = AdCacheManager.getInstance().popAd(eventInfo);
        if (ad == null) {
            return;
        }
        ad.render();
        if (cardParams != null && cardParams.mActivity != null) {
            ad.registerDislike(cardParams.mActivity, new ItemRemovalCallback(this, index));
        }
        View adView = ad.getAdView();
        if (adView != null) {
            // A view can have only one parent, so the ad view is detached from any earlier parent
            // before addView, which would otherwise throw.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Clears an ad left over from an earlier bind of this recycled holder.
            frame.removeAllViews();
            frame.addView(adView);
        }
    }
}
