package app.drama.feed.sdk.core.video;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

/**
 * One single-video-card request: the card type asked for, the widget's params, the scene's category
 * and whether the request is still running.
 */
public class AdRender {
    public int type;
    public DPWidgetVideoSingleCardParams params;
    public String sceneKey;
    public boolean loading;
}
