/*
 * Logging callback that takes a message text together with a throwable.
 */
package app.tracking.callback;

public interface Logger2 {
    void log(String msg, Throwable e);
}
