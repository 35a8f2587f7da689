/*
 * Holds one mutable int value that starts at zero, and Record keeps one in its padding field.
 */
package app.feed.model;

public class Counter {
    public int value = 0;

}
