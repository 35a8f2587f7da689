package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;
import app.feed.model.FeedItem;

/**
 * Bus event posted when the user dislikes a video of a feed the host handed in: the video removed and
 * the next one the host did not know yet.
 */
public class DislikeEvent extends BusEvent {
    public FeedItem feed;
    public FeedItem nextFeed;
}
