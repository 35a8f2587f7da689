// Stand-in for the content SDK's (Pangrowth DP SDK) text-chain widget parameters
// com.bytedance.sdk.dp.DPWidgetTextChainParams: the public fields the project reads, with the SDK's defaults.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class DPWidgetTextChainParams {
    public String mScene = "";
    public DPComponentPosition mComponentPosition;
    public IDPTextChainListener mListener;
    public IDPAdListener mAdListener;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;
    public long mAnimationDuration = 500L;
    public long mShowDuration = 3000L;
    public int mBackgroundColor = Color.WHITE;
    public Drawable mIconDrawable;
    public int mIconWidth = 16;
    public int mIconHeight = 16;
    public boolean mShowIcon = true;
    public float mTitleTextSize = 14f;
    public int mTitleTextColor = Color.BLACK;
    public Typeface mTitleTypeface;
    public float mWatchTextSize = 12f;
    public int mWatchTextColor = Color.GRAY;
    public Typeface mWatchTypeface;
    public boolean mShowWatch = true;

    public static DPWidgetTextChainParams obtain() {
        return new DPWidgetTextChainParams();
    }
}
