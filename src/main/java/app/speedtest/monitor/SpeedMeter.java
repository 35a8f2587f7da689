package app.speedtest.monitor;

/**
 * Declares the rate meter contract: recording samples, reporting current and average rates,
 * switching modes, and attaching listeners and sinks.
 */
public interface SpeedMeter {
    double currentRate();

    void setMode(int state);

    double getAverageRate();

    void record(double bps, double rawValue, long elapsedMs);

    void addStateListener(StateListener listener);

    void attachSink(Sink sink);


}
