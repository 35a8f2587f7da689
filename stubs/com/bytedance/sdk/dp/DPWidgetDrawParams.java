// Stand-in for the content SDK's (Pangrowth DP SDK) params of the draw (short-video) widget, com.bytedance.sdk.dp.DPWidgetDrawParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

/**
 * Params holder made only through obtain(). Each chained setter stores one field and returns the
 * same object. mLiveAdCodeId, mLiveNativeAdCodeId and mIsShowGuide have no setter.
 */
public final class DPWidgetDrawParams extends DPWidgetParams<DPWidgetDrawParams> {

    public String mAdCodeId;
    public String mNativeAdCodeId;
    public String mLiveAdCodeId;
    public String mLiveNativeAdCodeId;
    public int mAdOffset;
    public int mBottomOffset;
    public int mDrawContentType;
    public boolean mIsHideClose;
    public boolean mIsShowGuide;
    public android.view.View.OnClickListener mCloseListener;
    public IDPDrawListener mListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String value) {
        mAdCodeId = value;
        return this;
    }

    public DPWidgetDrawParams nativeAdCodeId(String value) {
        mNativeAdCodeId = value;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int value) {
        mDrawContentType = value;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean value) {
        mIsHideClose = value;
        return this;
    }

    public DPWidgetDrawParams closeListener(android.view.View.OnClickListener value) {
        mCloseListener = value;
        return this;
    }

    public DPWidgetDrawParams adOffset(int value) {
        mAdOffset = value;
        return this;
    }

    public DPWidgetDrawParams bottomOffset(int value) {
        mBottomOffset = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetDrawParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mAdCodeId=" + mAdCodeId + ", " + "mNativeAdCodeId=" + mNativeAdCodeId + ", " + "mLiveAdCodeId=" + mLiveAdCodeId + ", " + "mLiveNativeAdCodeId=" + mLiveNativeAdCodeId + ", " + "mAdOffset=" + mAdOffset + ", " + "mBottomOffset=" + mBottomOffset + ", " + "mDrawContentType=" + mDrawContentType + ", " + "mIsHideClose=" + mIsHideClose + ", " + "mIsShowGuide=" + mIsShowGuide + "}";
    }
}
