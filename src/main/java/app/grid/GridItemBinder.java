/*
 * Binds video cards of the plain grid. matchesType accepts FeedItem data only while styleMatches
 * holds, and createData returns layoutId as the layout to inflate; subclasses such as
 * DrawItemBinder change both through those two methods. onBind fills title, author, like count and
 * cover from the item. The close button reports the card's position to the owning adapter's
 * dislike listener.
 */
package app.grid;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.dp.R;

import app.bitmap.util.AppInfo;
import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.model.FeedItem;

/**
 * A video card of the plain two-column grid: cover, title, author and likes; its close button asks
 * the grid to take the card out.
 */
public class GridItemBinder extends ItemBinder {

    public ItemBinding adapter;

    public int layoutId() {
        return R.layout.ttdp_item_grid_video;
    }

    public boolean styleMatches() {
        // With no adapter attached, this binder takes the feed items, so the plain grid is the
        // default style.
        return adapter == null || !adapter.isCardStyle();
    }

    @Override
    public boolean matchesType(Object data, int position) {
        return data instanceof FeedItem && styleMatches();
    }

    @Override
    public Object createData() {
        return layoutId();
    }

    @Override
    public void onBind(final ItemViewHolder holder, Object data, final int position) {
        FeedItem item = (FeedItem) data;
        holder.itemView.setTag(item);
        holder.setText(R.id.ttdp_grid_item_desc, item.title);
        holder.setText(R.id.ttdp_grid_item_author, item.author != null ? item.author.title : null);
        holder.setText(R.id.ttdp_grid_item_like, AppInfo.formatCount(item.likes, 2));
        if (item.coverUrl != null) {
            holder.loadImage(R.id.ttdp_grid_item_cover, item.coverUrl, 0, 0);
        } else {
            // Without a cover URL the image is cleared; otherwise a recycled holder would keep
            // showing the previous card's cover.
            holder.<ImageView>findView(R.id.ttdp_grid_item_cover).setImageDrawable(null);
        }
        View close = holder.findView(R.id.ttdp_grid_item_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null && adapter.dislikeListener != null) {
                        // The position is read when the click happens, not taken from the bound
                        // position, which goes stale once earlier cards are inserted or removed.
                        adapter.dislikeListener.onDislike(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
