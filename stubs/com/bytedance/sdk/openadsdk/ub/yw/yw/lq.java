// Stand-in for the Pangle SDK's host-side splash ad over a plugin Bridge (com.bytedance.sdk.openadsdk.ub.yw.yw.lq).
package com.bytedance.sdk.openadsdk.ub.yw.yw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class lq implements CSJSplashAd {
    public final Bridge bridge;

    public lq(Bridge bridge) {
        this.bridge = bridge;
    }
}
