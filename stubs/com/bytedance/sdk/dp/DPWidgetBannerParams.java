// Stand-in for the content SDK's (Pangrowth DP SDK) params of the banner widget, com.bytedance.sdk.dp.DPWidgetBannerParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

/**
 * Params holder made only through obtain(). listener() sets mListener and returns the same object.
 * The other fields are public and set directly, and mRadius starts as four zeros.
 */
public final class DPWidgetBannerParams extends DPWidgetParams<DPWidgetBannerParams> {

    public int mTitleGravity;
    public int mTitleLeftMargin;
    public int mTitleRightMargin;
    public int mTitleTextColor;
    public int mUpTextColor;
    public int mWidth;
    public int mHeight;
    public float mTitleTextSize;
    public float mUpTextSize;
    public android.graphics.Typeface mTitleTypeface;
    public android.graphics.Typeface mUpTypeface;
    public float[] mRadius = new float[]{0, 0, 0, 0};
    public boolean mShowUp;
    public IDPDrawListener mListener;

    private DPWidgetBannerParams() {
    }

    public static DPWidgetBannerParams obtain() {
        return new DPWidgetBannerParams();
    }

    public DPWidgetBannerParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetBannerParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mTitleGravity=" + mTitleGravity + ", " + "mTitleLeftMargin=" + mTitleLeftMargin + ", " + "mTitleRightMargin=" + mTitleRightMargin + ", " + "mTitleTextColor=" + mTitleTextColor + ", " + "mUpTextColor=" + mUpTextColor + ", " + "mWidth=" + mWidth + ", " + "mHeight=" + mHeight + ", " + "mTitleTextSize=" + mTitleTextSize + ", " + "mUpTextSize=" + mUpTextSize + ", " + "mRadius=" + java.util.Arrays.toString(mRadius) + ", " + "mShowUp=" + mShowUp + "}";
    }
}
