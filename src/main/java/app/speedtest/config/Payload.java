/*
 * Declares an empty interface with no methods to implement.
 */
package app.speedtest.config;

public interface Payload {
}
