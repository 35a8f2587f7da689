package app.draw.comment;

import app.like.OnLikeListener;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

public class LikeButtonListener implements OnLikeListener {
    public final AdEngine controller;

    public LikeButtonListener(AdEngine controller) {
        this.controller = controller;
    }

    @Override
    public void onUnlike(DPLikeButton likeButton) {
        AdEngine.initAdSdk(controller);
        AdEngine.closeAdInfo(controller, false);
    }

    @Override
    public void onLike(DPLikeButton likeButton) {
        AdEngine.initAdSdk(controller);
        AdEngine.closeAdInfo(controller, true);
    }
}
