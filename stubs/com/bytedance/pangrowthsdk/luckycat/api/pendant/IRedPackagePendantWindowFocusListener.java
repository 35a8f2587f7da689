// Stand-in for the Pangrowth luck SDK pendant window-focus listener.
package com.bytedance.pangrowthsdk.luckycat.api.pendant;

public interface IRedPackagePendantWindowFocusListener {
    default void onWindowFocusChanged(boolean hasFocus) {
    }
}
