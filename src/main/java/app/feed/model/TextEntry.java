/*
 * Pairs an integer code with a message, both set by the constructor and left public and mutable.
 */
package app.feed.model;

public class TextEntry {
    public int code;
    public String message;

    public TextEntry(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
