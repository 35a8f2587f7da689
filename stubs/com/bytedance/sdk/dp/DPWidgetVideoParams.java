// Stand-in for the content SDK's (Pangrowth DP SDK) params of the video detail and native video data, com.bytedance.sdk.dp.DPWidgetVideoParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoParams extends DPWidgetParams<DPWidgetVideoParams> {

    public String mChannel;
    public IDPDrawListener mListener;

    private DPWidgetVideoParams() {
    }

    public static DPWidgetVideoParams obtain() {
        return new DPWidgetVideoParams();
    }

    public DPWidgetVideoParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetVideoParams channel(String value) {
        mChannel = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetVideoParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mChannel=" + mChannel + "}";
    }
}
