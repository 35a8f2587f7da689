// Stand-in for the content SDK's video API (relocated as dpsdk.lib.core.main.base.api.VideoApi): asks the
// content API (host app.callbacks.UrlUtils.getStoredId(), the app.server.url setting in runs and tests)
// for a fresh play address of a video by its key; the answer is parsed by the project's
// app.ads.parse.json.StringResultCallback into an ItemResponse holding the VideoDetail. The SDK's path
// is not in the sources: the stand-in asks "video/play?video_id=<key>".
package dpsdk.lib.core.main.base.api;

import app.ads.parse.json.StringResultCallback;
import app.callbacks.ResultCallback;
import app.callbacks.UrlUtils;
import app.net.client.ApiRequest;

public final class VideoApi {

    private static final VideoApi INSTANCE = new VideoApi();

    public static VideoApi getInstance() {
        return INSTANCE;
    }

    /** Fetches the play address of the video with this key; tag is not used. */
    public void refreshVideo(Object tag, String videoKey, ResultCallback callback) {
        ApiRequest request = new ApiRequest();
        request.url = UrlUtils.getStoredId() + "video/play";
        request.addParam("video_id", videoKey);
        request.execute(new StringResultCallback(callback));
    }
}
