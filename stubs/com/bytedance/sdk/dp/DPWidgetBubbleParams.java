// Stand-in for the content SDK's (Pangrowth DP SDK) params of the bubble widget, com.bytedance.sdk.dp.DPWidgetBubbleParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

import android.graphics.Color;

public final class DPWidgetBubbleParams extends DPWidgetParams<DPWidgetBubbleParams> {

    public int mBackgroundColor = Color.WHITE;
    public int mIconWidth = 16;
    public int mIconHeight = 16;
    public android.graphics.drawable.Drawable mIconDrawable;
    public IDPBubbleListener mListener;
    public float[] mRadius = new float[8];
    public boolean mShowIcon = true;
    public String mTitleText;
    public float mTitleTextSize = 14f;
    public int mTitleTextColor = Color.BLACK;
    public android.graphics.Typeface mTitleTypeface;

    private DPWidgetBubbleParams() {
        mScene = "";
    }

    public static DPWidgetBubbleParams obtain() {
        return new DPWidgetBubbleParams();
    }

    public DPWidgetBubbleParams listener(IDPBubbleListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetBubbleParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mBackgroundColor=" + mBackgroundColor + ", " + "mIconWidth=" + mIconWidth + ", " + "mIconHeight=" + mIconHeight + "}";
    }
}
