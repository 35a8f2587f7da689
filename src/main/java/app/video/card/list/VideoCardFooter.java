/*
 * Drives the trailing pull-to-load cell of the video card list. Binding a Caption entry grabs the
 * footer text and refresh view, then re-registers one progress listener with the shared ad player
 * registry. Progress events update the refresh view and switch the footer text from the load
 * prompt to the refresh prompt at the halfway mark. Each crossing plays one short pulse animation.
 */
package app.video.card.list;

import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.videocard.DPRVideoCardRefreshView;

import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.event.model.ComponentMatcher;
import app.feed.model.Caption;

public class VideoCardFooter extends ItemBinder {
    /**
     * Stops the pulse from restarting on every event while progress stays at or above 0.5. It is
     * cleared once progress falls back below that mark.
     */
    public boolean animating;

    public TextView footerText;

    public DPRVideoCardRefreshView refreshView;

    @Override
    public boolean matchesType(Object data, int position) {
        return data instanceof Caption;
    }

    @Override
    public Object createData() {
        return R.layout.ttdp_video_card_item_footer;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object data, int position) {
        if (holder == null) {
            return;
        }
        footerText = (TextView) holder.findView(R.id.ttdp_video_card_footer_text);
        refreshView = (DPRVideoCardRefreshView) holder.findView(R.id.ttdp_video_card_footer_load_view);
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        // Removing before adding means repeated binds do not stack copies of this listener in the
        // registry. Any failure in the removal is swallowed, so registration still happens.
        try {
            registry.listeners.remove(progressListener);
        } catch (Throwable ignored) {
        }
        AdPlayerRegistry.getInstance().addListener(progressListener);
    }


    /**
     * Writes into the views captured by the most recent onBind, since one listener instance serves
     * every bind.
     */
    public AdPlayerCallback progressListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            if (event instanceof ComponentMatcher) {
                float progress = ((ComponentMatcher) event).progress;
                // Progress is clamped to 1. For example, 1.3 becomes 1 and, being at least 0.5,
                // shows the refresh text.
                if (progress > 1) {
                    progress = 1;
                }
                refreshView.setProgress(progress);
                if (progress >= 0.5f) {
                    footerText.setText(R.string.ttdp_video_card_refresh_text);
                    if (animating) {
                        return;
                    }
                    // Scales the text by 10% around its centre for 200 ms. Fill-after is not set,
                    // so the text snaps back when the animation ends.
                    ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                            footerText.getWidth() / 2f, footerText.getHeight() / 2f);
                    animation.setDuration(200);
                    animation.setInterpolator(new LinearInterpolator());
                    footerText.startAnimation(animation);
                    animating = true;
                } else {
                    footerText.setText(R.string.ttdp_video_card_load_text);
                    animating = false;
                }
            }
        }
    };
}
