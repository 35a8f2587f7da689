package app.log.upload;

/**
 * Runs a task on its named thread and logs what it throws instead of ending the process.
 */
public final class LoggingRunnable implements Runnable {
    public final Runnable task;
    public final String name;

    public LoggingRunnable(Runnable task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable e) {
            Logger2.log(name, e);
        }
    }
}
