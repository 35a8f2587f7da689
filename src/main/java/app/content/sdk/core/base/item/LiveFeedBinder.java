/*
 * Binds a promoted live room into the same R.layout.ttdp_item_live_card holder the live card uses,
 * with the ad card hidden. The frame reuse works as in LiveCardBinder: the frame's tag keeps the
 * FeedItem the room view was made for.
 */
package app.content.sdk.core.base.item;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;
import app.feed.item.CardViewHolder;
import app.feed.item.DelegateItem;
import app.feed.model.FeedItem;
import app.video.bridge.BuildFlags;

/**
 * A promoted live room in the live card list: the live plugin's view of the room, as wide as the list.
 */
public class LiveFeedBinder extends DelegateItem<FeedItem> {

    public final RecyclerView list;

    public LiveFeedBinder(FeedItem item, RecyclerView list) {
        super(item);
        this.list = list;
    }

    @Override
    public void bind(CardViewHolder holder) {
        holder.itemView.setTag(data);
        FrameLayout frame = holder.findView(R.id.ttdp_live_card_item_frame);
        // The layout is shared, so an ad card left visible by a LiveCardBinder in this holder must
        // be hidden.
        holder.findView(R.id.ttdp_live_card_item_ad_card).setVisibility(View.GONE);
        if (frame.getChildCount() > 0 && frame.getTag(R.id.ttdp_live_card_item_frame) != data) {
            frame.removeAllViews();
        }
        if (frame.getChildCount() == 0) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            // Before the list is laid out its width is 0, so the screen width stands in.
            int width = list.getWidth() > 0 ? list.getWidth() : ScreenUtils2.screenWidth;
            // The height is 9/16 of the width in integer division, so a width of 1080 gives 607.
            View live = BuildFlags.instance.createView(holder.itemView.getContext(), data.title,
                    width, width * 9 / 16, 0);
            if (live != null) {
                frame.setTag(R.id.ttdp_live_card_item_frame, data);
                frame.addView(live);
            }
        }
    }

    @Override
    public int getViewType() {
        return R.layout.ttdp_item_live_card;
    }
}
