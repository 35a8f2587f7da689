/*
 * A marker interface that declares no methods, used only as a type.
 */
package app.feature.ads;

public interface AdsMarker {
}
