package app.like;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

/** Told when the like button is switched on or off by a tap. */
public interface OnLikeListener {
    void onLike(DPLikeButton likeButton);

    void onUnlike(DPLikeButton likeButton);
}
