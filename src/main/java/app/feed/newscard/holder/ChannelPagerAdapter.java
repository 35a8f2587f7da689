/*
 * Item adapter for one news channel. Its item views come from a NewsHolderFactory built from the
 * channel id, params, listener and event info, and findChannelById looks up a loaded feed item.
 */
package app.feed.newscard.holder;

import android.view.View;

import app.ad.loader.EventInfo;
import app.core.ui.feed.list.adapter.ItemAdapter;
import app.feed.model.FeedItem;
import com.bytedance.sdk.dp.DPWidgetNewsParams;

public class ChannelPagerAdapter extends ItemAdapter {

    public ChannelPagerAdapter(ChannelListener listener, EventInfo manager, DPWidgetNewsParams params, String channelId) {
        super(new NewsHolderFactory(channelId, params, listener, manager));
    }

    public final FeedItem findChannelById(long id) {
        if(items != null) {
            for (Object item : items) {
                if (item instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) item;
                    // The id is compared against createdAt. The first match wins, entries that are
                    // not FeedItem are skipped, and no match or no items gives null.
                    if (feedItem.createdAt == id) {
                        return feedItem;
                    }
                }
            }
        }
        return null;
    }

    public interface ChannelListener{
        void onDislike(View anchor, Object data);
    }
}
