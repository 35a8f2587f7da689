/*
 * Adapts a native ad interaction listener to the Bridge protocol. 141101 and 141102 report a click
 * and a creative click, each passing the View in slot 0 and the Bridge in slot 1 wrapped in j.
 * 141103 reports a show, with only the Bridge, taken from slot 0. values returns the empty default
 * set.
 */
package com.bytedance.sdk.openadsdk.mk.yw.yw.yw;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.ub.yw.yw.j;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

public class yw implements Bridge {
    private final TTNativeAd.AdInteractionListener lq;
    private ValueSet yw;

    public yw(TTNativeAd.AdInteractionListener adInteractionListener) {
        this.lq = adInteractionListener;
        this.yw = ValueSetDefaults.EMPTY;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        // A null listener makes every event code a no-op.
        if (this.lq == null) {
            return null;
        }
        if (i == 141101) {
            // For both click codes the View comes before the Bridge, so the Bridge sits at slot 1.
            this.lq.onAdClicked(valueSet.objectValue(0, View.class), new j(valueSet.objectValue(1, Bridge.class)));
            return null;
        } else if (i == 141102) {
            this.lq.onAdCreativeClick(valueSet.objectValue(0, View.class), new j(valueSet.objectValue(1, Bridge.class)));
            return null;
        } else if (i != 141103) {
            return null;
        } else {
            // The show event carries no View, so its Bridge sits at slot 0.
            this.lq.onAdShow(new j(valueSet.objectValue(0, Bridge.class)));
            return null;
        }
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.yw;
    }
}
