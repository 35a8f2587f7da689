package app.speedtest.monitor;

/**
 * Holds one process-wide flag, declared volatile so writes show across threads.
 */
public class ActiveFlags {
    public static volatile boolean running = false;
}
