/*
 * Empty class; FeedItem keeps instances of it in a comments list that it creates on the first add.
 */
package app.feed.model;

public class Comment {
}
