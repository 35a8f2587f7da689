package app.deeplink;

/**
 * The route request a {@link app.route.service.navigation.RouteService} hands out; nothing in the
 * sources calls a member of it.
 */
public interface EventCallback {
}
