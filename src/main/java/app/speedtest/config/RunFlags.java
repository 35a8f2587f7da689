/*
 * Holds one process-wide flag, declared volatile so writes show across threads.
 */
package app.speedtest.config;

public class RunFlags {
    public static volatile boolean running = false;
}
