/*
 * Defines what a live draw host must provide: item lookup by index and count, visibility and
 * loading toggles, a position update with an item list, and a time value.
 */
package app.draw.comment;

import feed.fragment.WidgetHost;

import java.util.List;

public interface LiveDrawDelegate extends WidgetHost {
    Object getItem(int i);

    void setVisible(boolean isVisible);

    int getCount();

    void setLoading(boolean isLoading);

    void update(int position, boolean animated, boolean hasData, List itemList);

    long getTime();
}
