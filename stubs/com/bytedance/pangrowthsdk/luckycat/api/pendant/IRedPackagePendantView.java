// Stand-in for the Pangrowth luck SDK pendant view interface.
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantView {
    void showTips(String text, long durationMs);

    void hideTips();

    void setWindowFocusChangedListener(IRedPackagePendantWindowFocusListener listener);
}
