/*
 * Adapter for a related-news list that registers three item binders and can cap how many rows are
 * shown. getItemCount trims the base count to the position just after the maxItemCount-th
 * FeedItem. Non-FeedItem rows before that point still count toward the rows shown. RelatedNewsHost
 * is the interface a binder uses to reach the hosting screen's player and detail parameters.
 */
package app.feed.ad.loader;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.EventInfo;
import app.dp.adapter.ItemBinder;
import app.dp.base.BaseAdapter;
import app.feed.model.FeedItem;

public class RelatedNewsAdapter extends BaseAdapter {
    public int maxItemCount = -1;
    public RelatedAdItem headerItem;
    public RelatedNewsItem relatedItem;
    public RelatedVideoBinder loadMoreItem;

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        int maxCount = getDisplayLimit();
        // Example: items [ad, feed, feed, ad, feed] with maxItemCount 2 give a limit of 3, so
        // three rows show; a limit of -1 leaves the full count.
        int min = maxCount > 0 && maxCount < count ? maxCount : count;
        return min;
    }

    // Number of list entries needed to show maxItemCount feed items, or -1 when unlimited.
    public final int getDisplayLimit() {
        if (maxItemCount > -1) {
            int count = 0;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                Object o = items.get(i);
                if (o instanceof FeedItem) {
                    count += 1;
                }

                // The check follows the increment, so a maxItemCount of 0 returns 1 at the first
                // element, whatever its type.
                if (count >= maxItemCount) {
                    return i + 1;
                }
            }
        }

        // Also reached when there are fewer FeedItems than maxItemCount, which means no cap.
        return -1;
    }

    public RelatedNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public List<ItemBinder> createItems() {
        headerItem = new RelatedAdItem();
        relatedItem = new RelatedNewsItem();
        loadMoreItem = new RelatedVideoBinder();

        List<ItemBinder> list = new ArrayList<>();
        list.add(headerItem);
        list.add(relatedItem);
        list.add(loadMoreItem);
        return list;
    }

    public interface RelatedNewsHost {
        long getGroupId();

        void resetPlayer();

        NewsDetailInfo getNewsParams();

        long getPlayPosition();

        EventInfo getPlayListener();

        void onChildClick(View view, int position);
    }
}
