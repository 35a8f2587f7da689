/*
 * Answers the live service's init query through the live entrance API held in BuildFlags.
 */
package app.feed.core;

import com.bytedance.sdk.dp.IDPLiveService;

import app.live.entrance.LiveEntranceApi;
import app.video.bridge.BuildFlags;

public class LiveServiceImpl implements IDPLiveService {

    public static LiveServiceImpl instance = new LiveServiceImpl();

    @Override
    public boolean isLiveInited() {
        BuildFlags flags = BuildFlags.instance;
        LiveEntranceApi liveApi = BuildFlags.liveApi;
        // Reports false while that API is unset.
        return liveApi == null ? false : liveApi.isLiveEnabled();
    }


}
