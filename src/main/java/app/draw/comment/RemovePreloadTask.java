package app.draw.comment;

import app.feed.model.FeedItem;
import thread.pool.BaseTask;

/**
 * Drops the stored preload list once a video of it was disliked: the list in memory no longer holds
 * the video, and the stored copy (which still does) is not read back.
 */
public class RemovePreloadTask extends BaseTask {
    public final VodPreloadManager manager;
    public final FeedItem item;

    public RemovePreloadTask(VodPreloadManager manager, FeedItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        manager.resetCache();
    }
}
