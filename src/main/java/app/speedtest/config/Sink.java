package app.speedtest.config;

/**
 * Declares an empty interface with no methods to implement.
 */
public interface Sink {
}
