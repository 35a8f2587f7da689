/*
 * FrameLayout that holds the inflated bubble layout; BubbleCard.getView fills params, key and
 * controller after construction, and the click listener reads them.
 */
package dp.bubble.card;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.R;

import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;

public class BubbleView extends FrameLayout {

    public DPWidgetBubbleParams params;
    public String key;

    public ExposureTracker controller;

    public BubbleView(@NonNull Context context) {
        super(context);
        // Inflates with the application context rather than the context passed in.
        inflate(AppContextHolder.appContext, R.layout.ttdp_bubble_view, this);
    }
}
