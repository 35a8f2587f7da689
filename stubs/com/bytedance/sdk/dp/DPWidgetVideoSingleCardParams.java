// Stand-in for the content SDK's (Pangrowth DP SDK) single video card parameters
// com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams: the public fields the project reads, with the SDK's defaults.
package com.bytedance.sdk.dp;

public class DPWidgetVideoSingleCardParams {
    public String mScene = "";
    public DPComponentPosition mComponentPosition;
    public IDPVideoSingleCardListener mListener;
    public IDPAdListener mAdListener;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public float mReportTopPadding = 64f;
    public boolean mIsHidePlay;
    public boolean mIsHideTitle;
    public boolean mIsHideBottomInfo;

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }
}
