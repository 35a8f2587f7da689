// Stand-in for the content SDK's (Pangrowth DP SDK) luck (red-packet) listener com.bytedance.sdk.dp.IDPLuckListener:
// the page events the red-packet task listens to.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPLuckListener extends IDPListener {

    public void onDPGridItemClick(Map<String, Object> map) {
    }

    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit(Map<String, Object> map) {
    }

    public void onDPNewsDetailLoadingOver(Map<String, Object> map) {
    }
}
