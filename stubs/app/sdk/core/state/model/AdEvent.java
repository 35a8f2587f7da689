// Stand-in for the ad mediation SDK's config events: the ad list and the splash config.
package app.sdk.core.state.model;

public enum AdEvent {
    AD_CONFIG,
    SPLASH_CONFIG
}
