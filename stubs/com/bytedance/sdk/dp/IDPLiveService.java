// Stand-in for the content SDK's (Pangrowth DP SDK) live service interface com.bytedance.sdk.dp.IDPLiveService.
package com.bytedance.sdk.dp;

public interface IDPLiveService {

    boolean isLiveInited();
}
