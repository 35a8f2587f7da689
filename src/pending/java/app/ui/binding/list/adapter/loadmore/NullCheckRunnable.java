package app.ui.binding.list.adapter.loadmore;

import java.util.Objects;

public final class NullCheckRunnable implements Runnable {

    public final LoadMoreController target;

    @Override
    public final void run() {
        Objects.requireNonNull(target);
    }

    public NullCheckRunnable(LoadMoreController target) {
        this.target = target;
    }
}
