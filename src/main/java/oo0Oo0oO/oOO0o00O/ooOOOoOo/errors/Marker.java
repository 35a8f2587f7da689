/*
 * Declares an empty marker interface with no methods.
 */
package oo0Oo0oO.oOO0o00O.ooOOOoOo.errors;

public interface Marker {
}
