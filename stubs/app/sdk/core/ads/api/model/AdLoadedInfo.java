// Stand-in for a model type of the ad mediation SDK's API, named only in the service contracts of
// ads.callback; no member of it is used in the project.
package app.sdk.core.ads.api.model;

public interface AdLoadedInfo {
}
