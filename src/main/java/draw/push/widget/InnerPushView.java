/*
 * A FrameLayout that inflates the push layout into itself using the application context, and
 * carries the item, params, key and exposure tracker that InnerPushAdapter.getView assigns after
 * construction.
 */
package draw.push.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.R;

import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;

public class InnerPushView extends FrameLayout {
    public FeedItem pushData;
    public DPWidgetInnerPushParams pushParams;
    public String key;
    public ExposureTracker adHolder;

    public InnerPushView(@NonNull Context context) {
        super(context);
        inflate(AppContextHolder.appContext, R.layout.ttdp_push_view, this);
    }
}
