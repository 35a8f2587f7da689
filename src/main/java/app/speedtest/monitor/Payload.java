/*
 * Declares an empty interface, used as the data type that SpeedListener.onSample accepts.
 */
package app.speedtest.monitor;

public interface Payload {
}
