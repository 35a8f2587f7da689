package ad.express.loader;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.ad.loader.AdData;

/**
 * The custom video of a feed ad, which the app plays in its own player.
 */
public class VideoWrapper implements AdData.AdTypeMarker {
    public final TTFeedAd.CustomizeVideo video;
    /** Where the app's player was when the video was interrupted (ms). */
    public long position;

    public VideoWrapper(TTFeedAd.CustomizeVideo video) {
        this.video = video;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getVideoUrl() {
        return video == null ? null : video.getVideoUrl();
    }
}
