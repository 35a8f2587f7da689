/*
 * Runs a subclass's task with the current thread temporarily renamed, using a name that is
 * formatted once when the task is constructed.
 */
package app.net.connect;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String threadNameFormat, Object... args) {
        this.threadName = Strings.format(threadNameFormat, args);
    }

    @Override
    public final void run() {
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            runTask();
        } finally {
            // The finally block restores the previous name even if runTask throws, so a reused
            // thread does not keep this task's name.
            Thread.currentThread().setName(oldThreadName);
        }
    }

    public abstract void runTask();
}
