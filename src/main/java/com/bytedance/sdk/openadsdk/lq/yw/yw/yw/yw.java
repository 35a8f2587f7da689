/*
 * Adapts a splash ad listener to the Bridge protocol. call maps event codes 111101, 111102 and
 * 111103 to the show, click and close callbacks. Each callback receives the Bridge at slot 0 of
 * the value set, wrapped in an adapter. values returns the empty default set stored at
 * construction.
 */
package com.bytedance.sdk.openadsdk.lq.yw.yw.yw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

public class yw implements Bridge {
    private final CSJSplashAd.SplashAdListener lq;
    private ValueSet yw;

    public yw(CSJSplashAd.SplashAdListener splashAdListener) {
        this.lq = splashAdListener;
        this.yw = ValueSetDefaults.EMPTY;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // A null listener makes every event code a no-op.
        if (this.lq == null) {
            return null;
        }
        if (i == 111101) {
            this.lq.onSplashAdShow(new com.bytedance.sdk.openadsdk.ub.yw.yw.lq(valueSet.objectValue(0, Bridge.class)));
            return null;
        } else if (i == 111102) {
            this.lq.onSplashAdClick(new com.bytedance.sdk.openadsdk.ub.yw.yw.lq(valueSet.objectValue(0, Bridge.class)));
            return null;
        } else if (i != 111103) {
            return null;
        } else {
            // Close also forwards the int at slot 1 as the callback's second argument, so the
            // caller must fill both slots.
            this.lq.onSplashAdClose(new com.bytedance.sdk.openadsdk.ub.yw.yw.lq(valueSet.objectValue(0, Bridge.class)), valueSet.intValue(1));
            return null;
        }
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.yw;
    }
}
