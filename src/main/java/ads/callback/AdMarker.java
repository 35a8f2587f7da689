/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package ads.callback;

public interface AdMarker {}
