/*
 * Extends WidgetHost with two callbacks, each taking a raw List of items.
 */
package app.feed.ad.loader;

import feed.fragment.WidgetHost;

import java.util.List;

public interface NewsListCallback extends WidgetHost {
    void onItemsLoaded(List items);

    void onItemsAppended(List items);
}
