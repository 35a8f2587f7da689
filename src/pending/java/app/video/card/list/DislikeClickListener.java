package app.video.card.list;

import android.view.View;

import com.bytedance.sdk.dp.R;

import app.ui.dislike.DislikeDialog;
import app.ui.dislike.DislikeDialogHelper;

public class DislikeClickListener implements View.OnClickListener {

    public final VideoCardRecyclerView cardView;

    public DislikeClickListener(VideoCardRecyclerView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        if (cardView.cardParams == null
                || cardView.cardParams.mActivity == null
                || cardView.cardParams.mDislikeListener == null) {
            return;
        }
        DislikeDialogHelper.getInstance().show(cardView.cardParams.mActivity, v, new DislikeDialog.DislikeCallback() {
            @Override
            public void onDislikeClick() {
                cardView.cardParams.mDislikeListener.onSelected(cardView.getResources().getString(R.string.ttdp_dislike_index_dislike_text));
            }
        });
    }
}
