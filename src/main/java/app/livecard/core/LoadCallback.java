/*
 * Host contract for the live card: receives a flag and loaded items from LiveCardWidget.
 */
package app.livecard.core;

import feed.fragment.WidgetHost;

import java.util.List;

public interface LoadCallback extends WidgetHost {

    void onLoaded(boolean isAppend, List dataList);
}
