package app.draw.comment;

import android.content.Context;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.loader.EventInfo;
import app.dp.sdk.core.widget.pager.BasePagerAdapter;
import app.feed.model.FeedItem;

/**
 * The draw feed's pager adapter: one full-screen page per video, and an ad page where the feed loader put
 * an ad marker (a native ad page where the feed asked for native ads). It keeps the page being played ({@link #currentHolder}) so the feed can pause, resume
 * and switch it.
 */
public class FeedAdapter extends BasePagerAdapter {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AD = 2;
    public static final int TYPE_NATIVE_AD = 3;

    /** A draw page: played while it is the current page. */
    public abstract static class BaseCallback<DT> extends BasePagerAdapter.Holder {
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }

        /** This page became the current one. */
        public void onSelected() {
            active = true;
        }

        /** Another page became the current one. */
        public void onUnselected() {
            active = false;
        }

        public void pause() {
        }

        public void resume() {
        }
    }

    public int pageMode;
    public int sceneType;
    public String scenePrefix;
    public String categoryId;
    public EventInfo adKey;
    public EventInfo popupAdKey;
    public EventInfo streamAdKey;
    public DPWidgetDrawParams drawParams;
    public DrawClickListener listener;
    public AdClickData statParams;
    public final Map<String, Object> extras;
    public final List<Object> extraItems = new ArrayList<>();
    public int currentPosition = -1;
    public BaseCallback currentHolder;

    public FeedAdapter(Context context, Map<String, Object> extras) {
        super(context);
        this.extras = extras;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof FeedItem) {
            return TYPE_VIDEO;
        }
        if (item instanceof PackageMarker) {
            return TYPE_AD;
        }
        if (item instanceof LiveConfig) {
            return TYPE_NATIVE_AD;
        }
        throw new IllegalStateException("no draw page for " + item);
    }

    @Override
    public Holder createHolder(int viewType) {
        if (viewType == TYPE_AD) {
            return new DrawAdHolder(pageMode, adKey, listener, drawParams);
        }
        if (viewType == TYPE_NATIVE_AD) {
            return new VideoPresenter(pageMode, adKey, listener, drawParams);
        }
        return new DrawItemViewHolder(this);
    }
}
