// Stand-in for the content SDK's (Pangrowth DP SDK) luck (red-packet) entry com.bytedance.sdk.dp.DPLuck:
// only the view callback type the project keeps.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;

public final class DPLuck {

    /** Scenes a luck view is asked for: the draw feed, the draw player page, the grid, the news feeds. */
    public static final int SCENE_DRAW = 1;
    public static final int SCENE_PLAY_ACTIVITY = 2;
    public static final int SCENE_GRID = 3;
    /** The news feed with channel tabs and the single-channel news feed. */
    public static final int SCENE_NEWS_FEED_TABS = 4;
    public static final int SCENE_NEWS_FEED_ONE_TAB = 5;

    private DPLuck() {
    }

    public interface Callback {
        View getLuckView(Context context, int type);
    }
}
