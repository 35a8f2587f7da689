// Stand-in for the Pangle SDK constants (com.bytedance.sdk.openadsdk.TTAdConstant): the orientations.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private TTAdConstant() {
    }
}
