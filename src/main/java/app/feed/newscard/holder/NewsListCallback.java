/*
 * Lets a host receive a loaded page of news along with whether more pages remain.
 */
package app.feed.newscard.holder;

import feed.fragment.WidgetHost;

import java.util.List;

public interface NewsListCallback extends WidgetHost {
    void onListLoaded(boolean hasMore, List news);
}
