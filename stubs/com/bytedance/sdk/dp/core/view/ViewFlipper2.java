// Stand-in for the content SDK's (Pangrowth DP SDK) flipper view com.bytedance.sdk.dp.core.view.ViewFlipper2:
// the platform ViewFlipper, with the SDK's start call (obfuscated name kept).
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class ViewFlipper2 extends ViewFlipper {

    public ViewFlipper2(Context context) {
        super(context);
    }

    public ViewFlipper2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts flipping through the children. */
    public void o0O0OoOo() {
        startFlipping();
    }
}
