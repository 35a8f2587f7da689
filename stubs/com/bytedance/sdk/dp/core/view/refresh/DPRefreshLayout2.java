// Stand-in for the content SDK's draw-feed refresh layout com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout2:
// the refresh layout with the draw feed's custom style and slide listener
// (obfuscated name kept).
package com.bytedance.sdk.dp.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class DPRefreshLayout2 extends DPRefreshLayout {

    /** Slide listener. */
    public interface ooOOOoOo {
    }

    public boolean custom;
    public ooOOOoOo slideListener;

    public DPRefreshLayout2(Context context) {
        this(context, null);
    }

    public DPRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setSlideListener(ooOOOoOo listener) {
        slideListener = listener;
    }
}
