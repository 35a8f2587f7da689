package app.dp.sdk.core.main.event;

import app.event.bus.BusEvent;
import app.feed.model.FeedItem;

/**
 * Bus event posted when a loaded draw page holds the special (target) video the host asked for.
 */
public class SpecialFeedEvent extends BusEvent {
    public final FeedItem feed;

    public SpecialFeedEvent(FeedItem feed) {
        this.feed = feed;
    }
}
