/*
 * Pairs a byte count with an elapsed time, usable wherever Payload is expected.
 */
package app.speedtest.monitor;

public class Sample implements Payload {
    public long bytes;

    public long elapsed;
}
