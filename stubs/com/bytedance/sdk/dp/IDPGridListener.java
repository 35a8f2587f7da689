// Stand-in for the content SDK's (Pangrowth DP SDK) grid widget listener com.bytedance.sdk.dp.IDPGridListener.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener extends IDPListener {

    public void onDPGridItemClick(Map<String, Object> map) {
    }
}
