/*
 * Empty class that declares no fields or methods of its own.
 */
package app.feed.model;

public class Subtitle {
}
