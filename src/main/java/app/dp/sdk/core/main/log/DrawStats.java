package app.dp.sdk.core.main.log;

import java.util.Map;

import app.feed.model.FeedItem;
import sdk.event.EventBuilder;

/**
 * Show events of the draw feed: sent each time the feed is shown, with the first video the host
 * handed in on the first show.
 */
public final class DrawStats {

    public static void reportShow(String category, FeedItem firstFeed, int pageMode, String scene, int sceneType,
                                  Map<String, Object> extras) {
        EventBuilder builder = new EventBuilder(category, "draw_show", scene, extras);
        builder.putInt("page_mode", pageMode);
        builder.putInt("scene_type", sceneType);
        if (firstFeed != null) {
            builder.putLong("group_id", firstFeed.createdAt);
        }
        builder.send();
    }
}
