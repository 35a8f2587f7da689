package app.speedtest.monitor;

/**
 * Declares an empty interface; SpeedTester registers itself with the meter through this type.
 */
public interface StateListener {
}
