/*
 * Declares no methods and acts only as a storage type marker.
 */
package app.feature.storage;

public interface StorageMarker {
}
