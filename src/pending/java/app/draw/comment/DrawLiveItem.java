/*
 * Drives one live-stream cell in a draw feed. bindView keeps the item and finds the frame
 * container. bindLive creates a LiveAdView once, builds its view and adds it to that frame, and
 * release tears the player down. The lifecycle callbacks start or stop the player and stamp times.
 * onRefresh and onDestroy turn the time elapsed since visibleStartTime, or else attachTime, into a
 * duration event through reportDuration.
 */
package app.draw.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.bitmap.util.LogUtils;
import app.feed.model.FeedItem;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.vg.nativecodec.NativeStringDecoder;
import sdk.event.EventBuilder;
import strings.append.StringAppender;
import strings.decode.StringDecoder;

import java.util.Map;

public class DrawLiveItem extends BaseVodCallback {
    /**
     * Set by onStop and reset to zero once reported; zero means nothing is pending, and when both
     * stamps are set this one is used.
     */
    public long visibleStartTime = 0;
    /**
     * Set by onResume; used for a report only when visibleStartTime is zero.
     */
    public long attachTime = 0;
    public LiveAdView liveView;
    public FeedItem data;
    /**
     * The value 100 selects the fixed view-creation branch in bindLive and the first of the two
     * values reported in reportDuration.
     */
    public int mode = 0;
    public DrawAdapter.ItemCallback callback;
    public String category;
    public String sourceName;
    public Map<String, Object> extras;
    public FrameLayout container;

    /**
     * Only mode, callback and the reporting context are kept.
     */
    public DrawLiveItem(int mode, DrawAdapter.ItemCallback callback, DPWidgetDrawParams config, int pos, String category, String sourceName, Map<String, Object> extras) {
        this.mode = mode;
        this.callback = callback;
        this.category = category;
        this.sourceName = sourceName;
        this.extras = extras;
    }

    @Override
    public void onResume() {
        // Skipped when no player exists yet, but attachTime is still stamped.
        if (liveView != null) {
            liveView.start();
            liveView.renderer.release();
        }
        attachTime = System.currentTimeMillis();
        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 221), StringDecoder.decodeString(new byte[]{}, 134), null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void bindLive(boolean codeOnce, Object data, int index, @NonNull View itemView) {
        this.data = (FeedItem) data;
        Context context = itemView.getContext();
        FeedItem item = this.data;
        // A player is created once per cell and reused on later binds until release clears it.
        if (liveView == null) {
            liveView = new LiveAdView(context, item);
        }
        if (liveView != null) {
            View view;
            // Mode 100 creates the view from fixed arguments. Other modes pick source type and
            // title by comparing constants with the item's subtitle and summary.
            if (mode == 100){
                LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 194), NativeStringDecoder.decodeString(new byte[]{}, 217), null);
                view = liveView.createView(NativeStringDecoder.decodeString(new byte[]{}, 65), StringDecoder.decodeString(new byte[]{}, 9));
            } else {
                String sourceType = NativeStringDecoder.decodeString(new byte[]{}, 237);
                if (NativeStringDecoder.decodeString(new byte[]{}, 98).equals(item.subtitle)) {
                    sourceType = StringDecoder.decodeString(new byte[]{}, 173);
                }
                String title = StringDecoder.decodeString(new byte[]{}, 254);
                if (NativeStringDecoder.decodeString(new byte[]{}, 76).equals(item.summary)) {
                    title = StringDecoder.decodeString(new byte[]{}, 69);
                }
                String subtitle = NativeStringDecoder.decodeString(new byte[]{}, 239);
                StringBuilder builder = new StringBuilder();
                StringAppender.appendDecoded(new byte[]{}, 125, builder, sourceType);
                StringAppender.appendDecodedWith(new byte[]{}, 79, builder, title, subtitle, null);
                view = liveView.createView(sourceType, title);
            }
            // createView may return null; then nothing is added and the player is not started.
            if (view != null) {
                // container comes from bindView, so bindView must run before bindLive or this
                // throws NullPointerException.
                container.addView(view);
                liveView.start();
            }
        }
    }

    @Override
    public void release() {
        // The player's references are cleared before it is dropped; because liveView becomes null,
        // the next bindLive builds a new LiveAdView.
        if (liveView != null) {
            liveView.stop();
            liveView.container = null;
            liveView.data = null;
            liveView.attached = false;
            liveView.renderer = null;
            liveView = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void onRefresh() {
        LiveAdView livePlayer = liveView;
        if (livePlayer != null) {
            livePlayer.stop();
        }
        // Only the stamp that was used is zeroed. For example, with visibleStartTime 1000 and
        // attachTime 500, a call at 4000 reports 3000 and leaves attachTime for a later call.
        if (visibleStartTime != 0){
            long visibleDuration = System.currentTimeMillis() - visibleStartTime;
            reportDuration(visibleDuration);
            visibleStartTime = 0;
        } else if (attachTime != 0){
            long visibleDuration = System.currentTimeMillis() - attachTime;
            reportDuration(visibleDuration);
            attachTime = 0;
        }
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 3), StringDecoder.decodeString(new byte[]{}, 253), null);
    }

    public final void reportDuration(long visibleDuration) {
        // Durations under 10 ms send nothing, so 9 is dropped and 10 is sent.
        if (visibleDuration < 10) return;
        EventBuilder metric = new EventBuilder(sourceName, NativeStringDecoder.decodeString(new byte[]{}, 63), category, extras);
        metric.putString(NativeStringDecoder.decodeString(new byte[]{}, 13), String.valueOf(visibleDuration));
        // The reported value depends on whether mode is 100.
        metric.putString(StringDecoder.decodeString(new byte[]{}, 255), mode == 100 ? StringDecoder.decodeString(new byte[]{}, 57) : StringDecoder.decodeString(new byte[]{}, 161));
        // data is read without a null check, so bindView or bindLive must have set it first.
        metric.putString(NativeStringDecoder.decodeString(new byte[]{}, 23), data.description);
        metric.send();
    }

    @Override
    public void onDestroy() {
        LiveAdView livePlayer = this.liveView;
        if (livePlayer != null) {
            livePlayer.stop();
        }
        // Uses the same rule as onRefresh, with visibleStartTime taking priority over attachTime
        // and only the used stamp being reset.
        if (visibleStartTime != 0){
            long visibleDuration = System.currentTimeMillis() - visibleStartTime;
            reportDuration(visibleDuration);
            visibleStartTime = 0;
        } else if (attachTime != 0){
            long visibleDuration = System.currentTimeMillis() - attachTime;
            reportDuration(visibleDuration);
            attachTime = 0;
        }
        LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 110), NativeStringDecoder.decodeString(new byte[]{}, 238), null);
    }

    @Override
    public void onStop() {
        // A missing player also skips the watch-duration report, but visibleStartTime is still
        // stamped.
        if (liveView != null) {
            liveView.start();
            liveView.renderer.release();
            // The callback must be a DrawFragment.PageHandler, or the cast throws
            // ClassCastException.
            if (callback != null) {
                ((DrawFragment.PageHandler) callback).reportWatchDuration(data);
            }
        }
        // Starts a new measurement that onRefresh or onDestroy will report.
        visibleStartTime = System.currentTimeMillis();
        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 49), NativeStringDecoder.decodeString(new byte[]{}, 111), null);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    public void bindView(Object data, int position, @NonNull View itemView) {
        this.data = (FeedItem) data;
        container = itemView.findViewById(R.id.ttdp_draw_item_live_frame);
    }
}
