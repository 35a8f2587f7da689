package app.speedtest.monitor;

/**
 * Declares an empty interface that the SpeedTester constructor takes as its argument.
 */
public interface Tagged {
}
