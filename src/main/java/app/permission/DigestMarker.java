package app.permission;

/**
 * Marker interface.
 */
public interface DigestMarker {
    // Empty
}
