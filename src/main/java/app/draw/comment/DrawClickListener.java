package app.draw.comment;

import android.view.View;

import app.feed.model.FeedItem;

/**
 * What a draw page asks of its feed: report how long the first video was watched, move on to the next
 * video, open the more-actions sheet of a video; which page is current and the feed's luck callbacks.
 */
public interface DrawClickListener {
    void reportWatchDuration(Object item);

    void scrollToNextVideo(boolean force);

    void showMoreDialog(View view, FeedItem item);

    int getCurrentPosition();

    AdCallbackHolder getContextHandler();
}
