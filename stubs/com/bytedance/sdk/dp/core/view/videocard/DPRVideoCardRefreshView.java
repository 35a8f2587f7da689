// Stand-in for the content SDK's video-card pull indicator com.bytedance.sdk.dp.core.view.videocard.DPRVideoCardRefreshView:
// keeps how far the card was pulled past its end (0..1) and redraws.
package com.bytedance.sdk.dp.core.view.videocard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DPRVideoCardRefreshView extends View {

    public float progress;

    public DPRVideoCardRefreshView(Context context) {
        this(context, null);
    }

    public DPRVideoCardRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
