package app.deeplink;

/**
 * The route request a {@link app.route.service.navigation.RouteService} hands out: the state monitor
 * sends it once, when the app's state first allows it.
 */
public interface EventCallback {
    void send();
}
