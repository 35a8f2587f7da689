// Stand-in for the content SDK's (Pangrowth DP SDK) params of the grid and double-feed widgets, com.bytedance.sdk.dp.DPWidgetGridParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams extends DPWidgetParams<DPWidgetGridParams> {

    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public int mCardStyle;
    public IDPGridListener mListener;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams adGridCodeId(String value) {
        mGridAdCodeId = value;
        return this;
    }

    public DPWidgetGridParams adDrawCodeId(String value) {
        mDrawAdCodeId = value;
        return this;
    }

    public DPWidgetGridParams nativeAdDrawCodeId(String value) {
        mDrawNativeAdCodeId = value;
        return this;
    }

    public DPWidgetGridParams cardStyle(int value) {
        mCardStyle = value;
        return this;
    }

    public DPWidgetGridParams listener(IDPGridListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetGridParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mGridAdCodeId=" + mGridAdCodeId + ", " + "mDrawAdCodeId=" + mDrawAdCodeId + ", " + "mDrawNativeAdCodeId=" + mDrawNativeAdCodeId + ", " + "mCardStyle=" + mCardStyle + "}";
    }
}
