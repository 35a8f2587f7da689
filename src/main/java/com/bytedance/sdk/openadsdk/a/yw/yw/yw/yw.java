/*
 * Adapts a TTNativeExpressAd.AdInteractionListener to Bridge. It uses the same 151101 to 151104
 * codes and argument layout as the lq bridge, and adds 151105 for dismissal. Arguments are read by
 * position from the ValueSet, and call returns null in every case.
 */
package com.bytedance.sdk.openadsdk.a.yw.yw.yw;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

/**
 * 插屏交互桥接（渲染结果 + 用户交互 + 关闭）
 */
public class yw implements Bridge {

    /**
     * A null listener makes call a no-op.
     */
    private final TTNativeExpressAd.AdInteractionListener lq;
    /**
     * This stays ValueSetDefaults.EMPTY, and values() returns it.
     */
    private ValueSet yw;

    public yw(TTNativeExpressAd.AdInteractionListener listener) {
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
                // After the View in slot 0, slot 1 holds the failure message and slot 2 the int
                // code.
                String msg1 = args.objectValue(1, String.class);
                int code2 = args.intValue(2);
                lq.onRenderFail(view0, msg1, code2);
                break;
            }
            case 151104: {
                // 广告渲染成功
                View view0 = args.objectValue(0, View.class);
                // Width and height are read as floats from slots 1 and 2.
                float width1 = args.floatValue(1);
                float height2 = args.floatValue(2);
                lq.onRenderSuccess(view0, width1, height2);
                break;
            }
            // Dismissal carries no arguments, so args is not read here.
            case 151105: {
                // 广告关闭
                lq.onAdDismiss();
                break;
            }
            // Any other code is dropped without an error.
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return yw;
    }
}
