/*
 * Holds one shared instance of a class that implements Marker.
 */
package app.router.service;

import app.common.binding.api.core.type.Marker;

public final class DefaultService implements Marker {
    public static final DefaultService INSTANCE = new DefaultService();
}
