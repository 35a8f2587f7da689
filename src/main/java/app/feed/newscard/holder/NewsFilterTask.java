/*
 * Asks the host page's listener which news ids to filter out, then removes the matching FeedItems
 * from the adapter and sends one event per removed item. The listener call happens in run(). The
 * adapter changes and the events happen in a Runnable posted to the host's handler.
 */
package app.feed.newscard.holder;

import com.vg.nativecodec.NativeStringDecoder;

import app.common.text.codec.StringDecoder;
import sdk.event.EventBuilder;
import app.feed.model.FeedItem;
import thread.pool.BaseTask;

import java.util.List;
import java.util.Map;

public class NewsFilterTask extends BaseTask {

    /**
     * 外层页面
     */
    public final NewsOneTabFragment host;

    public final List newsIds;

    public NewsFilterTask(NewsOneTabFragment host, List newsIds) {
        this.host = host;
        this.newsIds = newsIds;
    }

    @Override
    public void run() {
        List filtered = this.host.params.mListener.onDPNewsFilter(this.newsIds);
        // A null or empty answer means nothing to remove, so nothing is posted.
        if (filtered != null && !filtered.isEmpty()) {
            host.handler.post(new Runnable() {
                @Override
                public void run() {
                    NewsOneTabFragment host = NewsFilterTask.this.host;
                    List removedIds = filtered;

                    List<Object> items = host.adapter.items;

                    // Each returned element is cast to Long and compared with an item's createdAt;
                    // an element of any other type fails this cast.
                    for (Long newsId : (List<Long>) removedIds) {
                        for (Object entry : items) {
                            if (entry instanceof FeedItem) {
                                FeedItem item = (FeedItem) entry;
                                if (item.createdAt == newsId.longValue()) {
                                    host.adapter.removeItem(entry);
                                    // The event reuses the host's EventReporter fields and records
                                    // the removed item's createdAt under a decoded key.
                                    EventReporter reporter = host.feedCache;
                                    long itemId = item.createdAt;
                                    String scene = host.params.mScene;
                                    String contentId = reporter.contentId;
                                    String eventName = StringDecoder.decodeString(new byte[]{}, 16);
                                    Map<String, Object> extras = reporter.extras;
                                    EventBuilder builder = new EventBuilder(contentId, eventName, scene, extras);
                                    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 253), reporter.contentId);
                                    builder.putLong(StringDecoder.decodeString(new byte[]{}, 49), itemId);
                                    builder.send();
                                    // Scanning stops at the first match, so one item per id is
                                    // removed and the loop never continues over the list it just
                                    // changed.
                                    break;
                                }
                            }
                        }
                    }

                }
            });
        }
    }
}
