/*
 * Groups a float scale and a language string with a list of ResourceItem entries.
 */
package app.feed.model;

import java.util.List;

public class TrackInfo {
    public float scale;
    public String language;
    public List<ResourceItem> items;
}
