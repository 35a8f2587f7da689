// Stand-in for the content SDK's (Pangrowth DP SDK) params of the universal video widget, com.bytedance.sdk.dp.DPWidgetUniversalParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

public final class DPWidgetUniversalParams extends DPWidgetParams<DPWidgetUniversalParams> {

    public IDPDrawListener mListener;

    private DPWidgetUniversalParams() {
    }

    public static DPWidgetUniversalParams obtain() {
        return new DPWidgetUniversalParams();
    }

    public DPWidgetUniversalParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetUniversalParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + "}";
    }
}
