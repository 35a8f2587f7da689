// Stand-in for a service contract of the ad mediation SDK, looked up by type in
// app.messaging.registry.ServiceRegistry; no member of it is called in the project.
package app.sdk.core.messaging.registry.callback;

public interface AdOwner {
}
