// Stand-in for the ad mediation SDK's completion callback: handed to the splash bridge with an ad
// event and answered with the id of the ad whose display has ended.
package app.ads.base.support.callback.listener;

public interface AdItem {
    void onComplete(int id);
}
