/*
 * Adapts a TTNativeExpressAd.ExpressAdInteractionListener to the Bridge interface. call() maps
 * numeric method codes to listener callbacks and reads each argument by position from the
 * ValueSet. Codes 151101 to 151104 cover click, show, render failure and render success. Other
 * codes are ignored, and call returns null in every case.
 */
package com.bytedance.sdk.openadsdk.a.yw.yw.yw;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

/**
 * 广告交互桥接（渲染结果 + 用户交互）
 */
public class lq implements Bridge {

    /**
     * This may be null, and then every call is ignored without reading args.
     */
    private final TTNativeExpressAd.ExpressAdInteractionListener lq;
    /**
     * values() returns this field, which is set to ValueSetDefaults.EMPTY in the constructor.
     */
    private ValueSet yw;

    public lq(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        lq = listener;
        yw = ValueSetDefaults.EMPTY;
    }

    @Override
    public <T> T call(int method, ValueSet args, Class<T> returnType) {
        if (lq == null) {
            return null;
        }

        switch (method) {
            case 151101: {
                // 广告被点击
                View view0 = args.objectValue(0, View.class);
                // Slot 1 holds the interaction type, which is passed straight to the listener
                // after the View from slot 0.
                int type1 = args.intValue(1);
                lq.onAdClicked(view0, type1);
                break;
            }
            case 151102: {
                // 广告展示
                View view0 = args.objectValue(0, View.class);
                int type1 = args.intValue(1);
                lq.onAdShow(view0, type1);
                break;
            }
            case 151103: {
                // 广告渲染失败
                View view0 = args.objectValue(0, View.class);
                String msg1 = args.objectValue(1, String.class);
                int code2 = args.intValue(2);
                lq.onRenderFail(view0, msg1, code2);
                break;
            }
            case 151104: {
                // 广告渲染成功
                View view0 = args.objectValue(0, View.class);
                // The rendered size arrives as floats in slots 1 and 2.
                float width1 = args.floatValue(1);
                float height2 = args.floatValue(2);
                lq.onRenderSuccess(view0, width1, height2);
                break;
            }
            // Unknown codes fall through silently, including 151105, which the interstitial bridge
            // handles.
            default: {
                break;
            }
        }
        // returnType is not used, because this bridge only forwards events.
        return null;
    }

    @Override
    public ValueSet values() {
        return yw;
    }
}
