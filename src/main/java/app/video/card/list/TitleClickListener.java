package app.video.card.list;

import android.view.View;

/**
 * A tap on the card's title opens the draw player on all of the card's videos.
 */
public class TitleClickListener implements View.OnClickListener {
    public final VideoCardRecyclerView cardView;

    public TitleClickListener(VideoCardRecyclerView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        VideoCardRecyclerView.dispatchSwipe(cardView, VideoCardRecyclerView.buildSwipeItems(cardView, null), 16);
    }
}
