// Stand-in for the content SDK's (Pangrowth DP SDK) params of the single video card widget, com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

/**
 * Params holder made only through obtain(). The three ad code setters and listener() each store
 * one field and return the same object, while the cover size and hide flags are set directly.
 */
public final class DPWidgetVideoSingleCardParams extends DPWidgetParams<DPWidgetVideoSingleCardParams> {

    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public int mCoverWidth;
    public int mCoverHeight;
    public boolean mIsHideTitle;
    public boolean mIsHideBottomInfo;
    public boolean mIsHidePlay;
    public IDPDrawListener mListener;

    private DPWidgetVideoSingleCardParams() {
    }

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }

    public DPWidgetVideoSingleCardParams adVideoCardCodeId(String value) {
        mVideoCardAdCodeId = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams adVideoCardInnerCodeId(String value) {
        mVideoCardInnerAdCodeId = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams nativeAdVideoCardInnerCodeId(String value) {
        mVideoCardInnerNativeAdCodeId = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetVideoSingleCardParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mVideoCardAdCodeId=" + mVideoCardAdCodeId + ", " + "mVideoCardInnerAdCodeId=" + mVideoCardInnerAdCodeId + ", " + "mVideoCardInnerNativeAdCodeId=" + mVideoCardInnerNativeAdCodeId + ", " + "mCoverWidth=" + mCoverWidth + ", " + "mCoverHeight=" + mCoverHeight + ", " + "mIsHideTitle=" + mIsHideTitle + ", " + "mIsHideBottomInfo=" + mIsHideBottomInfo + ", " + "mIsHidePlay=" + mIsHidePlay + "}";
    }
}
