// Stand-in for the content SDK's (Pangrowth DP SDK) toast kind com.bytedance.sdk.dp.DPToastType.
package com.bytedance.sdk.dp;

public enum DPToastType {
    NONE,
    NORMAL,
    SUCCESS,
    FAIL,
    NETWORK_ERROR
}
