/*
 * Adapts a splash click-eye listener to the Bridge protocol by mapping the numeric event code
 * passed to call onto a listener callback. 113101 passes a wrapped Bridge taken from slot 0 to the
 * ready-to-show callback, and 113102 and 113103 fire click and close with no arguments. values
 * returns the empty default set given in the constructor.
 */
package com.bytedance.sdk.openadsdk.lq.yw.yw.yw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

public class ub implements Bridge {

    private final CSJSplashAd.SplashClickEyeListener lq;
    private ValueSet yw;

    public ub(CSJSplashAd.SplashClickEyeListener splashClickEyeListener) {
        this.lq = splashClickEyeListener;
        this.yw = ValueSetDefaults.EMPTY;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        CSJSplashAd.SplashClickEyeListener splashClickEyeListener = this.lq;
        // A null listener turns every event into a no-op.
        if (splashClickEyeListener == null) {
            return null;
        }
        if (i == 113101) {
            // Slot 0 of the value set must hold a Bridge for this code.
            this.lq.onSplashClickEyeReadyToShow(new com.bytedance.sdk.openadsdk.ub.yw.yw.lq(valueSet.objectValue(0, Bridge.class)));
            return null;
        } else if (i == 113102) {
            splashClickEyeListener.onSplashClickEyeClick();
            return null;
        } else if (i != 113103) {
            return null;
        } else {
            splashClickEyeListener.onSplashClickEyeClose();
            return null;
        }
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.yw;
    }
}
