// Stand-in for the content SDK's pull-to-refresh layout com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout:
// a frame around one content view that keeps its refresh and load-more state and tells its listeners
// (obfuscated names kept) when a refresh or a load is asked for.
package com.bytedance.sdk.dp.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DPRefreshLayout extends FrameLayout {

    /** Refresh listener. */
    public interface oO0O0ooo_2 {
        void a();
    }

    /** Load-more listener. */
    public interface oo0Oo0oO_2 {
        void a();
    }

    public boolean refreshEnable = true;
    public boolean loadEnable = true;
    public boolean refreshing;
    public boolean loading;
    public boolean canSecondFloor;
    public oO0O0ooo_2 refreshListener;
    public oo0Oo0oO_2 loadListener;
    public View refreshView;
    public View loadView;

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public void setIsCanSecondFloor(boolean canSecondFloor) {
        this.canSecondFloor = canSecondFloor;
    }

    public void setOnRefreshListener(oO0O0ooo_2 listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(oo0Oo0oO_2 listener) {
        loadListener = listener;
    }

    public void setRefreshView(View view) {
        refreshView = view;
    }

    public void setLoadView(View view) {
        loadView = view;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The user pulled down: refresh when allowed and not already refreshing. */
    public void pullToRefresh() {
        if (refreshEnable && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.a();
        }
    }

    /** The user pushed past the end: load more when allowed and not already loading. */
    public void pushToLoad() {
        if (loadEnable && !loading && loadListener != null) {
            loading = true;
            loadListener.a();
        }
    }
}
