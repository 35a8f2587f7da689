/*
 * Adapts an express render listener to the Bridge protocol, handling the single event code 142101
 * as a render success. Every other code, and a null listener, is ignored.
 */
package com.bytedance.sdk.openadsdk.mk.yw.yw.yw;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

public class lq implements Bridge {
    private final TTNativeAd.ExpressRenderListener lq;
    private ValueSet yw;

    public lq(TTNativeAd.ExpressRenderListener expressRenderListener) {
        this.lq = expressRenderListener;
        this.yw = ValueSetDefaults.EMPTY;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        if (this.lq == null) {
            return null;
        }
        if (i == 142101) {
            // The caller must put the rendered View in slot 0, two floats in slots 1 and 2 and a
            // boolean in slot 3, in that order.
            this.lq.onRenderSuccess(valueSet.objectValue(0, View.class), valueSet.floatValue(1), valueSet.floatValue(2), valueSet.booleanValue(3));
            return null;
        }
        // No other code is handled, and the requested class is never used.
        return null;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.yw;
    }
}
