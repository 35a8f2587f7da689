// Stand-in for the ad mediation SDK's config state: loaded warm (from cache) or cold.
package app.sdk.core.state.model;

public enum AdStatus {
    WARM,
    COLD
}
