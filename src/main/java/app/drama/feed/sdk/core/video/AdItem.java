package app.drama.feed.sdk.core.video;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

import app.drama.feed.video.VideoSingleCardView;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import feed.fragment.ElementBase;

/**
 * The single video card element handed to the host: its view is a {@link VideoSingleCardView} bound
 * to the loaded video, in the card type that was asked for.
 */
public class AdItem extends ElementBase {

    public final String sceneKey;
    public final FeedItem item;
    public final DPWidgetVideoSingleCardParams params;
    public final int type;
    public VideoSingleCardView view;

    public AdItem(String sceneKey, FeedItem item, DPWidgetVideoSingleCardParams params, int type) {
        this.sceneKey = sceneKey;
        this.item = item;
        this.params = params;
        this.type = type;
    }

    @Override
    public View getView() {
        if (view == null) {
            view = new VideoSingleCardView(AppContextHolder.appContext);
            view.bindCard(type, item, params, sceneKey);
        }
        return view;
    }

    // The card view reports its own show through its exposure tracker.
    @Override
    public void reportShow() {
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public String getTitle() {
        return item == null ? "" : item.title;
    }
}
