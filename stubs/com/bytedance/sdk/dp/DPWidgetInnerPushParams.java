// Stand-in for the content SDK's (Pangrowth DP SDK) in-app push widget parameters
// com.bytedance.sdk.dp.DPWidgetInnerPushParams: the public fields the project reads, with the SDK's defaults.
package com.bytedance.sdk.dp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;

public class DPWidgetInnerPushParams {
    public String mScene = "";
    public DPComponentPosition mComponentPosition;
    public IDPInnerPushListener mListener;
    public IDPAdListener mAdListener;
    public Activity mActivity;
    public float[] mBackgroundRadius = new float[]{8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f};
    public int mBackgroundColor = Color.WHITE;
    public float mTitleTextSize = 14f;
    public int mTitleTextColor = Color.BLACK;
    public Typeface mTitleTypeface;
    public int mImageRadius = 4;
    public int mCoverWidth = 60;
    public int mCoverHeight = 80;
    public int mPadding = 12;
    public boolean mIsHideClose;
    public boolean mIsHidePlay;

    public static DPWidgetInnerPushParams obtain() {
        return new DPWidgetInnerPushParams();
    }
}
