package app.speedtest.monitor;

/**
 * Holds one mutable static sample count, starting at three, shared process-wide.
 */
public class Defaults {
    public static int sampleCount = 3;
}
