/*
 * Declares an empty interface; SpeedTester passes instances of it to SpeedMeter.attachSink.
 */
package app.speedtest.monitor;

public interface Sink {
}
