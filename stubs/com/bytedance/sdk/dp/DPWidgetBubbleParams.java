// Stand-in for the content SDK's (Pangrowth DP SDK) bubble widget parameters
// com.bytedance.sdk.dp.DPWidgetBubbleParams: the public fields the project reads, with the SDK's defaults.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class DPWidgetBubbleParams {
    public String mScene = "";
    public DPComponentPosition mComponentPosition;
    public IDPBubbleListener mListener;
    public IDPAdListener mAdListener;
    public float[] mRadius = new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f};
    public int mBackgroundColor = Color.WHITE;
    public Drawable mIconDrawable;
    public int mIconWidth = 16;
    public int mIconHeight = 16;
    public boolean mShowIcon = true;
    public String mTitleText;
    public float mTitleTextSize = 14f;
    public int mTitleTextColor = Color.BLACK;
    public Typeface mTitleTypeface;

    public static DPWidgetBubbleParams obtain() {
        return new DPWidgetBubbleParams();
    }
}
