/*
 * Abstract base, with no members of its own, that classes extend to count as an ad data type
 * marker.
 */
package app.ad.loader;

public abstract class AdEventBase implements AdData.AdTypeMarker {
}
