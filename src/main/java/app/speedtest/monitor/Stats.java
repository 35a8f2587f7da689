package app.speedtest.monitor;

/**
 * Declares an empty class returned by the start and end stats queries.
 */
public class Stats {
}
