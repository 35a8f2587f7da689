package app.model;

/**
 * The route path a {@link app.route.service.handler.CoroutineRouteHandler} resolves; nothing in
 * the sources calls a member of it.
 */
public interface RouteKey {
}
