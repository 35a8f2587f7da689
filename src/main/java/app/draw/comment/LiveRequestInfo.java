/*
 * Holds the parameters of one live feed request as public mutable fields: a count, display texts,
 * a url and position, extras, ad code ids, page mode, scene data, a source and an optional
 * preloaded item list.
 */
package app.draw.comment;

import app.feed.model.FeedItem;

import java.util.List;
import java.util.Map;

public class LiveRequestInfo {
    public int count;
    public String name;
    public String title;
    public String subtitle;
    public String url;
    public int position;
    public Map<String, Object> extras;
    public List<FeedItem> items;
    public String adCodeId;
    public String nativeAdCodeId;
    public int pageMode;
    public String scene;
    public int sceneType;
    public String source;

    /**
     * Treats a null list and an empty list alike, returning true only when at least one item is
     * present.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }
}
