/*
 * Adapts a splash-card listener to the Bridge protocol by mapping each numeric event code passed
 * to call onto one listener callback. Codes 112102 and 112103 fire click and close with no
 * arguments, and 121201 passes a wrapped Bridge to the ready-to-show callback. values returns the
 * empty default set, because no shown code reassigns it after the constructor.
 */
package com.bytedance.sdk.openadsdk.lq.yw.yw.yw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

public class lq implements Bridge {
    private final CSJSplashAd.SplashCardListener lq;
    private ValueSet yw;

    public lq(CSJSplashAd.SplashCardListener cardListener) {
        this.lq = cardListener;
        this.yw = ValueSetDefaults.EMPTY;
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        CSJSplashAd.SplashCardListener splashCardListener = this.lq;
        // With no listener, every event code is a no-op and call returns null.
        if (splashCardListener == null) {
            return null;
        }
        switch (i) {
            case 112102:
                splashCardListener.onSplashCardClick();
                return null;
            case 112103:
                splashCardListener.onSplashCardClose();
                return null;
            case 121201:
                // Slot 0 of the incoming set must hold a Bridge, which is wrapped before it
                // reaches the listener.
                this.lq.onSplashCardReadyToShow(new com.bytedance.sdk.openadsdk.ub.yw.yw.lq(valueSet.objectValue(0, Bridge.class)));
                return null;
            // Unknown codes are ignored, and every branch returns null whatever class is
            // requested.
            default:
                return null;
        }
    }

    @Override // com.bykv.vk.openvk.api.proto.Bridge
    public ValueSet values() {
        return this.yw;
    }
}
