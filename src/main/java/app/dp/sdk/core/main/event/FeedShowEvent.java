package app.dp.sdk.core.main.event;

import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.feed.model.FeedItem;

/**
 * Bus event posted when a video becomes the current page of a draw feed.
 */
public class FeedShowEvent extends BusEvent {
    public FeedItem feed;

    public void send() {
        AdPlayerRegistry.getInstance().register(this);
    }
}
