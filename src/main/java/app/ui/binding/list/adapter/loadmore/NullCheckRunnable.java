/*
 * Runnable whose run only checks that the load-more module from the constructor is not null.
 */
package app.ui.binding.list.adapter.loadmore;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import java.util.Objects;

public final class NullCheckRunnable implements Runnable {

    public final BaseLoadMoreModule target;

    @Override
    public final void run() {
        // Throws NullPointerException if null; otherwise nothing happens.
        Objects.requireNonNull(target);
    }

    public NullCheckRunnable(BaseLoadMoreModule target) {
        this.target = target;
    }
}
