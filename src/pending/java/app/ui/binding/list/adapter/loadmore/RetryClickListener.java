package app.ui.binding.list.adapter.loadmore;

import android.view.View;

import java.util.Objects;

import app.ui.binding.list.adapter.model.LoadState;

/**
 * Retries loading when the current state is Fail or Complete.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final LoadMoreController owner;

    @Override
    public final void onClick(View view) {
        final LoadMoreController tempController = this.owner;
        final LoadState state = tempController.state;
        if (state == LoadState.Fail) {
            tempController.retry();
        } else if (state == LoadState.Complete) {
            tempController.retry();
        } else {
            Objects.requireNonNull(tempController);
        }
    }

    public RetryClickListener(
        LoadMoreController owner
    ) {
        this.owner = owner;
    }
}
