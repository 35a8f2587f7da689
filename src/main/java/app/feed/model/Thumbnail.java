/*
 * Declares an empty class with no state or behaviour.
 */
package app.feed.model;

public class Thumbnail {
}
