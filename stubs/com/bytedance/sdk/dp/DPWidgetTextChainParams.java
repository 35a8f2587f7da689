// Stand-in for the content SDK's (Pangrowth DP SDK) params of the text chain widget, com.bytedance.sdk.dp.DPWidgetTextChainParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

import android.graphics.Color;

/**
 * Params holder made only through obtain(), whose constructor sets mScene to an empty string.
 * listener() is its only chained setter, and the durations default to 500 and 3000.
 */
public final class DPWidgetTextChainParams extends DPWidgetParams<DPWidgetTextChainParams> {

    public int mBackgroundColor = Color.WHITE;
    public int mIconWidth = 16;
    public int mIconHeight = 16;
    public int mTitleTextColor = Color.BLACK;
    public int mWatchTextColor = Color.GRAY;
    public long mAnimationDuration = 500L;
    public long mShowDuration = 3000L;
    public float mTitleTextSize = 14f;
    public float mWatchTextSize = 12f;
    public android.graphics.Typeface mTitleTypeface;
    public android.graphics.Typeface mWatchTypeface;
    public android.graphics.drawable.Drawable mIconDrawable;
    public boolean mShowIcon = true;
    public boolean mShowWatch = true;
    public IDPDrawListener mListener;

    private DPWidgetTextChainParams() {
        mScene = "";
    }

    public static DPWidgetTextChainParams obtain() {
        return new DPWidgetTextChainParams();
    }

    public DPWidgetTextChainParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetTextChainParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mBackgroundColor=" + mBackgroundColor + ", " + "mIconWidth=" + mIconWidth + ", " + "mIconHeight=" + mIconHeight + ", " + "mTitleTextColor=" + mTitleTextColor + ", " + "mWatchTextColor=" + mWatchTextColor + ", " + "mAnimationDuration=" + mAnimationDuration + ", " + "mShowDuration=" + mShowDuration + ", " + "mTitleTextSize=" + mTitleTextSize + ", " + "mWatchTextSize=" + mWatchTextSize + ", " + "mShowIcon=" + mShowIcon + ", " + "mShowWatch=" + mShowWatch + "}";
    }
}
