// Stand-in for the refresh library's XSwipeRefreshLayout (androidx.appcompat.widget.refresh; no
// registry serves it): a SwipeRefreshLayout that also asks for the next page when its list is
// scrolled to the end, until told there is no more. Only the members the app calls.
package androidx.appcompat.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    public enum LoadState {
        NORMAL, LOADING, NO_MORE
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener loadListener;
    private LoadState loadState = LoadState.NORMAL;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public XSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public XSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(scrollListener);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setLoadState(LoadState state) {
        this.loadState = state;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    /** Asks the listener for the next page unless a refresh or a load runs or there is no more. */
    public void loadMore() {
        if (loadListener == null || isRefreshing() || loadState != LoadState.NORMAL) {
            return;
        }
        loadState = LoadState.LOADING;
        loadListener.onLoad();
    }
}
