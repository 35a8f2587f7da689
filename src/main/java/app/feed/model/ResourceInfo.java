/*
 * Plain holder for a named resource's path, pixel width and height, and string tags.
 */
package app.feed.model;

import java.util.List;

public class ResourceInfo {
    public List<String> tags;
    public String name;
    public String path;
    public int width;
    public int height;
}
