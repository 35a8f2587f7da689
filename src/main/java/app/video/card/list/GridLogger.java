/*
 * Binds each FeedItem of a video card list. The cell is sized from the binder's position and the
 * card height (0 without card params), the item is stored as the cell view's tag, and the title
 * and cover are set, with the cover loaded at the cell's size.
 */
package app.video.card.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;

import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.feed.model.FeedItem;

/**
 * A video of the card: its cover and title, sized for the card's style.
 */
public class GridLogger extends ItemBinder {
    public RecyclerView recyclerView;
    public int position;
    public DPWidgetVideoCardParams cardParams;

    @Override
    public boolean matchesType(Object data, int position) {
        return data instanceof FeedItem;
    }

    @Override
    public Object createData() {
        return R.layout.ttdp_video_card_item;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int index) {
        // The cast relies on matchesType having accepted only FeedItem data.
        FeedItem item = (FeedItem) data;
        int cardHeight = cardParams == null ? 0 : cardParams.mCardHeight;
        int width = EmptyVideoCardItem.calcWidth(position, cardHeight);
        int height = EmptyVideoCardItem.calcHeight(position, cardHeight);
        View view = holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
        // The tag lets code that holds only the view reach its item.
        view.setTag(item);
        holder.setText(R.id.ttdp_video_card_item_tv, item.title);
        holder.loadImage(R.id.ttdp_video_card_item_iv, item.coverUrl, width, height);
    }
}
