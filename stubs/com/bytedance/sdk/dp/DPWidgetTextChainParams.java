// Stand-in for the content SDK's (Pangrowth DP SDK) params of the text chain widget, com.bytedance.sdk.dp.DPWidgetTextChainParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

public final class DPWidgetTextChainParams {

    public String mScene;
    public IDPAdListener mAdListener;
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public boolean mIsOutside;
    public int mReportTopPadding;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;
    public int mBackgroundColor;
    public int mIconWidth;
    public int mIconHeight;
    public int mTitleTextColor;
    public int mWatchTextColor;
    public long mAnimationDuration = 500L;
    public long mShowDuration = 3000L;
    public float mTitleTextSize;
    public float mWatchTextSize;
    public android.graphics.Typeface mTitleTypeface;
    public android.graphics.Typeface mWatchTypeface;
    public android.graphics.drawable.Drawable mIconDrawable;
    public boolean mShowIcon;
    public boolean mShowWatch;
    public IDPDrawListener mListener;

    private DPWidgetTextChainParams() {
    }

    public static DPWidgetTextChainParams obtain() {
        return new DPWidgetTextChainParams();
    }

    public DPWidgetTextChainParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetTextChainParams adListener(IDPAdListener value) {
        mAdListener = value;
        return this;
    }

    public DPWidgetTextChainParams scene(String value) {
        mScene = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetTextChainParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mBackgroundColor=" + mBackgroundColor + ", " + "mIconWidth=" + mIconWidth + ", " + "mIconHeight=" + mIconHeight + ", " + "mTitleTextColor=" + mTitleTextColor + ", " + "mWatchTextColor=" + mWatchTextColor + ", " + "mAnimationDuration=" + mAnimationDuration + ", " + "mShowDuration=" + mShowDuration + ", " + "mTitleTextSize=" + mTitleTextSize + ", " + "mWatchTextSize=" + mWatchTextSize + ", " + "mShowIcon=" + mShowIcon + ", " + "mShowWatch=" + mShowWatch + "}";
    }
}
