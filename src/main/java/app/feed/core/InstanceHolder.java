/*
 * Holds one volatile static slot, so a write from one thread is seen by reads on other threads.
 */
package app.feed.core;

public class InstanceHolder {

    public static volatile InstanceHolder instance;

}
