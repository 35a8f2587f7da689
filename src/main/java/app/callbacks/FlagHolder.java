/*
 * Process-wide static atomic counter and pending flag that any thread can read or set without
 * locks.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class FlagHolder {
    public static AtomicInteger counter = new AtomicInteger(0);
    public static AtomicBoolean pending = new AtomicBoolean(false);
}
