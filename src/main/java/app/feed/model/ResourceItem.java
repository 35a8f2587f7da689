/*
 * Plain pair of a label and a URL string; TrackInfo holds lists of these.
 */
package app.feed.model;

public class ResourceItem {
    public String label;
    public String url;
}
