// Stand-in for the content SDK's (Pangrowth DP SDK) params of the news widgets (one-tab, tabs, detail, native data, push), com.bytedance.sdk.dp.DPWidgetNewsParams:
// public fields the widgets read, set through obtain() and the chained setters the project calls.
package com.bytedance.sdk.dp;

/**
 * Params holder made only through obtain(). Each chained setter writes one field and returns the
 * same object, and componentPosition() writes the inherited mComponentPosition. mChannel has no
 * setter. mOffscreenPageLimit defaults to 1 and mShowRefreshAnim to true.
 */
public final class DPWidgetNewsParams extends DPWidgetParams<DPWidgetNewsParams> {

    public String mChannel;
    public String mChannelCategory;
    public String mPushGroupId;
    public String mNewsListAdCodeId;
    public String mNewsFirstAdCodeId;
    public String mNewsSecondAdCodeId;
    public String mVideoFirstAdCodeId;
    public String mVideoSecondAdCodeId;
    public String mRelatedAdCodeId;
    public String mNewsDrawAdCodeId;
    public String mNewsDrawNativeAdCodeId;
    public int mPadding;
    public int mOffscreenPageLimit = 1;
    public boolean mShowRefreshAnim = true;
    public boolean mAllowDetailShowLock;
    public IDPNewsListener mListener;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams adNewsListCodeId(String value) {
        mNewsListAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams adNewsFirstCodeId(String value) {
        mNewsFirstAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams adNewsSecondCodeId(String value) {
        mNewsSecondAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams adVideoFirstCodeId(String value) {
        mVideoFirstAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams adVideoSecondCodeId(String value) {
        mVideoSecondAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams adRelatedCodeId(String value) {
        mRelatedAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams adNewsDrawCodeId(String value) {
        mNewsDrawAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams adNewsDrawNativeCodeId(String value) {
        mNewsDrawNativeAdCodeId = value;
        return this;
    }

    public DPWidgetNewsParams allowDetailShowLock(boolean value) {
        mAllowDetailShowLock = value;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String value) {
        mChannelCategory = value;
        return this;
    }

    public DPWidgetNewsParams componentPosition(DPComponentPosition value) {
        mComponentPosition = value;
        return this;
    }

    public DPWidgetNewsParams padding(int value) {
        mPadding = value;
        return this;
    }

    public DPWidgetNewsParams offscreenPageLimit(int value) {
        mOffscreenPageLimit = value;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean value) {
        mShowRefreshAnim = value;
        return this;
    }

    public DPWidgetNewsParams pushGroupId(String value) {
        mPushGroupId = value;
        return this;
    }

    @Override
    public String toString() {
        return "DPWidgetNewsParams{" +
                "mScene=" + mScene + ", " + "mIsOutside=" + mIsOutside + ", " + "mReportTopPadding=" + mReportTopPadding + ", " + "mChannel=" + mChannel + ", " + "mChannelCategory=" + mChannelCategory + ", " + "mPushGroupId=" + mPushGroupId + ", " + "mNewsListAdCodeId=" + mNewsListAdCodeId + ", " + "mNewsFirstAdCodeId=" + mNewsFirstAdCodeId + ", " + "mNewsSecondAdCodeId=" + mNewsSecondAdCodeId + ", " + "mVideoFirstAdCodeId=" + mVideoFirstAdCodeId + ", " + "mVideoSecondAdCodeId=" + mVideoSecondAdCodeId + ", " + "mRelatedAdCodeId=" + mRelatedAdCodeId + ", " + "mNewsDrawAdCodeId=" + mNewsDrawAdCodeId + ", " + "mNewsDrawNativeAdCodeId=" + mNewsDrawNativeAdCodeId + ", " + "mPadding=" + mPadding + ", " + "mOffscreenPageLimit=" + mOffscreenPageLimit + ", " + "mShowRefreshAnim=" + mShowRefreshAnim + ", " + "mAllowDetailShowLock=" + mAllowDetailShowLock + "}";
    }
}
