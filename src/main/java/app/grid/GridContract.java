package app.grid;

import java.util.List;

import feed.fragment.WidgetHost;

/**
 * The grid widget as its presenter sees it: told each page of items (or the error code) it loaded.
 */
public interface GridContract extends WidgetHost {
    void onDataLoaded(int code, boolean isRefresh, boolean silent, List list);
}
