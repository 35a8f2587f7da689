// Stand-in for the content SDK's like animation layer com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout
// (the hearts a double tap on a video page shows). Only its listener type is named by the project's code; the
// listener has no members called, so neither has this stand-in.
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPLikeAnimLayout extends FrameLayout {

    /** Told about the layer's hearts (obfuscated name kept). */
    public interface ooOoOOO {
    }

    public DPLikeAnimLayout(Context context) {
        this(context, null);
    }

    public DPLikeAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
