// Stand-in for the content SDK's (Pangrowth DP SDK) params of the live card widget, com.bytedance.sdk.dp.DPWidgetLiveCardParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

public final class DPWidgetLiveCardParams extends DPWidgetParams<DPWidgetLiveCardParams> {

    public String mLiveCardCodeId;
    public int mPadding;
    public boolean mShowRefreshAnim = true;
    public IDPDrawListener mListener;

    private DPWidgetLiveCardParams() {
    }

    public static DPWidgetLiveCardParams obtain() {
        return new DPWidgetLiveCardParams();
    }

    public DPWidgetLiveCardParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetLiveCardParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mLiveCardCodeId=" + mLiveCardCodeId + ", " + "mPadding=" + mPadding + ", " + "mShowRefreshAnim=" + mShowRefreshAnim + "}";
    }
}
