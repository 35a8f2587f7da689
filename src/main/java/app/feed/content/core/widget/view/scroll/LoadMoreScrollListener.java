/*
 * Tells a subclass when a linear list scrolls near its end, reaches its top or stops. onScrolled
 * checks the position of the last visible item against getLoadThreshold. The reachedEnd flag lets
 * onReachEnd fire only once until the list moves away from the end again.
 */
package app.feed.content.core.widget.view.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑动监听：向下滑到距底部不足 {@link #getLoadThreshold()} 个item时回调加载更多，
 * 回到顶部时回调到顶，停止滑动时回调空闲。
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Set by onReachEnd and cleared when the list scrolls out of the threshold zone. This blocks
     * repeated end callbacks during one approach to the end.
     */
    public boolean reachedEnd = false;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onIdle();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // Only upward scrolls that can scroll no further report the top.
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            onReachTop();
        }
        if (dy <= 0) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int count = layoutManager.getItemCount();
        // With 20 items and a threshold of 0, the end fires once the last visible position reaches
        // 19. With a threshold of 3 it fires at 16.
        if (count > 0 && last >= count - 1 - getLoadThreshold()) {
            if (!reachedEnd) {
                onReachEnd();
            }
        } else {
            // Re-arms the end callback after the list leaves the threshold zone.
            reachedEnd = false;
        }
    }

    /**
     * An override that skips super leaves the flag false. The callback then fires on every
     * downward scroll near the end.
     */
    public void onReachEnd() {
        reachedEnd = true;
    }

    public void onIdle() {
    }

    public void onReachTop() {
    }

    public int getLoadThreshold() {
        return 0;
    }
}
