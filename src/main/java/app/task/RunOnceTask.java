/*
 * Lets doRun() execute once per reset: run() claims the lock under synchronization, and reset()
 * reopens it.
 */
package app.task;

import kotlin.Unit;

public abstract class RunOnceTask implements Runnable {
    private volatile int lock;

    public final void reset() {
        synchronized (this) {
            lock = 0;
            Unit unit = Unit.INSTANCE;
        }
    }

    // Runs doRun() only once until reset() is called.
    @Override
    public final void run() {
        if (lock <= 0) {
            synchronized (this) {
                // Rechecked under the lock so two threads passing the unsynchronized check can't
                // both run doRun().
                if (lock <= 0) {
                    lock++;
                } else {
                    return;
                }
            }
            doRun();
        }
    }

    public abstract void doRun();
}
