/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.speedtest.config;

public interface ConfigMarker {
}
