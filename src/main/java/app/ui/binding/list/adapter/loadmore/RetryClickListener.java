/*
 * Click handler bound to one load-more module: a click moves the module back to loading when its
 * status is Fail or Complete. For any other status the click only checks that the module is not
 * null.
 */
package app.ui.binding.list.adapter.loadmore;

import android.view.View;

import java.util.Objects;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * Retries loading when the current state is Fail or Complete.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final BaseLoadMoreModule owner;

    @Override
    public final void onClick(View view) {
        final BaseLoadMoreModule tempController = this.owner;
        // The status is read once, so both branches test the same value; a null owner throws
        // NullPointerException here.
        final LoadMoreStatus state = tempController.getLoadMoreStatus();
        if (state == LoadMoreStatus.Fail) {
            tempController.loadMoreToLoading();
        } else if (state == LoadMoreStatus.Complete) {
            tempController.loadMoreToLoading();
        } else {
            // Loading, End or any other status leaves the module unchanged.
            Objects.requireNonNull(tempController);
        }
    }

    public RetryClickListener(
        BaseLoadMoreModule owner
    ) {
        this.owner = owner;
    }
}
