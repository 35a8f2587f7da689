/*
 * Keeps one shared reference in a volatile static field, so a write from one thread is visible to
 * other threads.
 */
package app.feed.newscard.holder;

public class SharedHolder {

    public static volatile SharedHolder instance;
}
