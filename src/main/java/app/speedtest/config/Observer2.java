/*
 * Declares an empty interface, so implementers take on no methods.
 */
package app.speedtest.config;

public interface Observer2 {
}
