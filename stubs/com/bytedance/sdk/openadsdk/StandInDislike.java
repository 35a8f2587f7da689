// Stand-in for the Pangle dislike dialog: showing it reports onShow; the user's choice is passed to select().
package com.bytedance.sdk.openadsdk;

final class StandInDislike implements TTAdDislike {
    private DislikeInteractionCallback callback;

    @Override
    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showDislikeDialog() {
        if (callback != null) {
            callback.onShow();
        }
    }

    void select(int position, String value) {
        if (callback != null) {
            callback.onSelected(position, value, false);
        }
    }
}
