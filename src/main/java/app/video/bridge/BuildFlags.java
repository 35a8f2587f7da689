package app.video.bridge;

import android.content.Context;
import android.view.View;

import app.live.entrance.LiveEntranceApi;

/**
 * The content SDK's optional plugins: the live SDK's entrance API once its plugin is loaded (none is
 * bundled with this app, so it stays empty) and the luck (red-packet) switch.
 */
public final class BuildFlags {

    public static final BuildFlags INSTANCE = new BuildFlags();

    public static final BuildFlags instance = INSTANCE;

    public static LiveEntranceApi liveApi;

    public static boolean luckEnabled;

    public static final app.feed.core.FeatureFlags.FeatureProbe features = new app.feed.core.FeatureFlags.FeatureProbe();

    /** A live label view from the live plugin; none without it. */
    public View createView(Context context, String title, int width, int height, int radius) {
        LiveEntranceApi api = liveApi;
        return api != null ? api.createLiveView(context, title, width, height, radius) : null;
    }
}
