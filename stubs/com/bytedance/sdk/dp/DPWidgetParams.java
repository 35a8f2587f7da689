// Stand-in helper for the content SDK's (Pangrowth DP SDK) widget params: the public fields every widget's params
// carry and the chained setters they share (each answers the params it was called on).
package com.bytedance.sdk.dp;

abstract class DPWidgetParams<T extends DPWidgetParams<T>> {
    public String mScene;
    public IDPAdListener mAdListener;
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public boolean mIsOutside;
    public int mReportTopPadding;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;

    @SuppressWarnings("unchecked")
    public T adListener(IDPAdListener value) {
        mAdListener = value;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T scene(String value) {
        mScene = value;
        return (T) this;
    }
}
