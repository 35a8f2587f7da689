// Stand-in for the Pangle SDK's host-side splash ad over a plugin Bridge (com.bytedance.sdk.openadsdk.ub.yw.yw.lq).
package com.bytedance.sdk.openadsdk.ub.yw.yw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class lq implements CSJSplashAd {
    public final Bridge bridge;

    public lq(Bridge bridge) {
        this.bridge = bridge;
    }

    private final java.util.Map<String, Object> extra = new java.util.HashMap<>();

    @Override
    public android.view.View getSplashView() {
        // Always null here; the SDK's splash ad returns its view to show.
        return null;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public java.util.Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    @Override
    public void win(Double price) {
        extra.put("win_price", price);
    }

    @Override
    public void loss(Double price, String reason, String bidder) {
        extra.put("loss_price", price);
    }
}
