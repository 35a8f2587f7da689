/*
 * Holds start and end URLs together with a title and a target string.
 */
package app.feed.model;

public class Link {
    public String startUrl;
    public String endUrl;

    public String title;
    public String target;
}
