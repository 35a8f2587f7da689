/*
 * Declares no methods and acts only as a module type marker.
 */
package app.feature.module;

public interface ModuleMarker {
}
