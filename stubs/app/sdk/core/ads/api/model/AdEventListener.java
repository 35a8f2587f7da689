// Stand-in for the ad mediation SDK's completion callback: handed to the splash bridge
// (ads.callback.AdManager) with an ad event and answered with the id of the ad whose display has ended.
package app.sdk.core.ads.api.model;

public interface AdEventListener {
    void onComplete(int id);
}
