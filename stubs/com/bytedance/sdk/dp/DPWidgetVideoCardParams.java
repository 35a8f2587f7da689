// Stand-in for the content SDK's (Pangrowth DP SDK) params of the video card widgets, com.bytedance.sdk.dp.DPWidgetVideoCardParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoCardParams extends DPWidgetParams<DPWidgetVideoCardParams> {

    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public int mCardHeight;
    public boolean mIsHideTitle;
    public IDPDrawListener mListener;
    public android.app.Activity mActivity;
    public IDislikeListener mDislikeListener;

    /** Told the reason the user picked in the card's dislike menu. */
    public interface IDislikeListener {
        void onSelected(String msg);
    }

    private DPWidgetVideoCardParams() {
    }

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    public DPWidgetVideoCardParams adVideoCardCodeId(String value) {
        mVideoCardAdCodeId = value;
        return this;
    }

    public DPWidgetVideoCardParams adVideoCardInnerCodeId(String value) {
        mVideoCardInnerAdCodeId = value;
        return this;
    }

    public DPWidgetVideoCardParams nativeAdVideoCardInnerCodeId(String value) {
        mVideoCardInnerNativeAdCodeId = value;
        return this;
    }

    public DPWidgetVideoCardParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetVideoCardParams dislikeListener(android.app.Activity activity, IDislikeListener listener) {
        mActivity = activity;
        mDislikeListener = listener;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetVideoCardParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mVideoCardAdCodeId=" + mVideoCardAdCodeId + ", " + "mVideoCardInnerAdCodeId=" + mVideoCardInnerAdCodeId + ", " + "mVideoCardInnerNativeAdCodeId=" + mVideoCardInnerNativeAdCodeId + ", " + "mCardHeight=" + mCardHeight + ", " + "mIsHideTitle=" + mIsHideTitle + "}";
    }
}
