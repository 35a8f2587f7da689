// Stand-in for the content SDK's (Pangrowth DP SDK) native data item com.bytedance.sdk.dp.IDPNativeData.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
