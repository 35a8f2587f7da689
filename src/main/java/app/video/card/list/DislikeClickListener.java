/*
 * Handles taps on the card's dislike icon. When the card's params carry both an activity and a
 * dislike listener, it opens the shared dislike menu anchored on the tapped view. Choosing dislike
 * passes the localized dislike text to that listener.
 */
package app.video.card.list;

import android.view.View;

import com.bytedance.sdk.dp.R;

import app.dp.sdk.core.ui.list.dislike.AdItem2;
import app.dp.sdk.core.ui.list.dislike.ClickHandler;

public class DislikeClickListener implements View.OnClickListener {

    public final VideoCardRecyclerView cardView;

    public DislikeClickListener(VideoCardRecyclerView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        // If any piece is missing, the tap is silently ignored and no menu appears.
        if (cardView.cardParams == null
                || cardView.cardParams.mActivity == null
                || cardView.cardParams.mDislikeListener == null) {
            return;
        }
        AdItem2.getInstance().showDislikeMenu(cardView.cardParams.mActivity, v, new ClickHandler.DislikeCallback() {
            @Override
            public void onDislike() {
                cardView.cardParams.mDislikeListener.onSelected(cardView.getResources().getString(R.string.ttdp_dislike_index_dislike_text));
            }
        });
    }
}
