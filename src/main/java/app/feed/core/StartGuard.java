/*
 * An AtomicBoolean that starts false, so callers can flip it atomically once.
 */
package app.feed.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class StartGuard {

    public static AtomicBoolean started = new AtomicBoolean(false);

}
