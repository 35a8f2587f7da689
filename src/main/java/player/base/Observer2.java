/*
 * Marker interface with no methods.
 */
package player.base;

public interface Observer2 {
}
