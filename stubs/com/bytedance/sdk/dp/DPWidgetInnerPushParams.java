// Stand-in for the content SDK's (Pangrowth DP SDK) params of the in-app push widget, com.bytedance.sdk.dp.DPWidgetInnerPushParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

import android.graphics.Color;

/**
 * Params holder made only through obtain(), whose constructor sets mScene to an empty string.
 * listener() is its only chained setter, and every other field is public with a default.
 */
public final class DPWidgetInnerPushParams extends DPWidgetParams<DPWidgetInnerPushParams> {

    public int mBackgroundColor = Color.WHITE;
    public float[] mBackgroundRadius = new float[8];
    public float[] mImageRadius = {4, 4, 4, 4, 4, 4, 4, 4};
    public int mTitleTextColor = Color.BLACK;
    public int mWatchTextColor;
    public int mWidth;
    public int mHeight;
    public long mShowDuration;
    public float mTitleTextSize = 14f;
    public float mWatchTextSize;
    public android.graphics.Typeface mTitleTypeface;
    public android.graphics.Typeface mWatchTypeface;
    public boolean mShowWatch;
    public IDPDrawListener mListener;

    private DPWidgetInnerPushParams() {
        mScene = "";
    }

    public static DPWidgetInnerPushParams obtain() {
        return new DPWidgetInnerPushParams();
    }

    public DPWidgetInnerPushParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetInnerPushParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mBackgroundColor=" + mBackgroundColor + ", " + "mBackgroundRadius=" + mBackgroundRadius + ", " + "mImageRadius=" + mImageRadius + ", " + "mTitleTextColor=" + mTitleTextColor + ", " + "mWatchTextColor=" + mWatchTextColor + ", " + "mWidth=" + mWidth + ", " + "mHeight=" + mHeight + ", " + "mShowDuration=" + mShowDuration + ", " + "mTitleTextSize=" + mTitleTextSize + ", " + "mWatchTextSize=" + mWatchTextSize + ", " + "mShowWatch=" + mShowWatch + "}";
    }
}
