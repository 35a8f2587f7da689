/*
 * Empty class that declares no fields or methods.
 */
package app.feed.model;

public class Caption {
}
