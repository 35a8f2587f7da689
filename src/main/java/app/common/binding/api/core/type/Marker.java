package app.common.binding.api.core.type;

/**
 * Marker type of the router's default service ({@link app.router.service.DefaultService}); it has
 * no member.
 */
public interface Marker {
}
