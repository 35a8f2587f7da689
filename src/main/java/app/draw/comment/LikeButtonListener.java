/*
 * Relays the like button's two callbacks to the view holder's like method, passing true on like
 * and false on unlike; the button argument itself is ignored.
 */
package app.draw.comment;

import app.like.OnLikeListener;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

public class LikeButtonListener implements OnLikeListener {
    public final DrawItemViewHolder controller;

    public LikeButtonListener(DrawItemViewHolder controller) {
        this.controller = controller;
    }

    @Override
    public void onUnlike(DPLikeButton likeButton) {
        controller.like(false);
    }

    @Override
    public void onLike(DPLikeButton likeButton) {
        controller.like(true);
    }
}
