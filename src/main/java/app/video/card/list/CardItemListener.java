package app.video.card.list;

import android.view.View;

import app.dp.adapter.ItemViewHolder;
import app.dp.base.BaseAdapter;
import app.feed.model.FeedItem;

/**
 * A tap on a video of the card opens the draw player on the card's videos from that one on.
 */
public class CardItemListener implements BaseAdapter.OnItemClickListener {
    public final VideoCardRecyclerView cardView;

    public CardItemListener(VideoCardRecyclerView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onItemClick(View view, Object item, ItemViewHolder holder, int position) {
        if (item instanceof FeedItem) {
            VideoCardRecyclerView.dispatchSwipe(cardView,
                    VideoCardRecyclerView.buildSwipeItems(cardView, (FeedItem) item), 16);
        }
    }
}
