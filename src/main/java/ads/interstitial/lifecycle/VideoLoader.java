/*
 * Exposes a video's type, title, cover and id, and loads a video for a given show duration,
 * reporting through an AdCallback.
 */
package ads.interstitial.lifecycle;

public interface VideoLoader {
    String getVideoType();
    String getVideoTitle();
    String getVideoCover();
    String getVideoId();
    void loadVideo(String videoId, String videoType, ActivityProvider provider, int showDuration, AdCallback callback);
}
