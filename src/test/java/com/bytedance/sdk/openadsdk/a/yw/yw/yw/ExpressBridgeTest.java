/*
 * Calls the bridge built around a TTNativeExpressAd.AdInteractionListener with six method codes
 * and records each listener call as a string. The test checks which codes reach which listener
 * method, with which arguments, and in what order.
 */
package com.bytedance.sdk.openadsdk.a.yw.yw.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Args;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ExpressBridgeTest {

    @Test
    public void sdkCallsReachTheInterstitialListener() {
        final List<String> calls = new ArrayList<>();
        yw bridge = new yw(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                calls.add("dismiss");
            }

            @Override
            public void onAdClicked(View view, int type) {
                calls.add("click " + type);
            }

            @Override
            public void onAdShow(View view, int type) {
                calls.add("show " + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                calls.add("fail " + msg + " " + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                calls.add("rendered " + width + "x" + height);
            }
        });

        // Each call's first argument is a null view, and the numbers after it come back in the
        // recorded strings, for example 320f and 50f as "rendered 320.0x50.0".
        bridge.call(151104, Args.of(null, 320f, 50f), Void.class);
        bridge.call(151102, Args.of(null, 2), Void.class);
        bridge.call(151101, Args.of(null, 2), Void.class);
        bridge.call(151103, Args.of(null, "timeout", 7), Void.class);
        bridge.call(151105, Args.of(), Void.class);
        // Code 999 matches no listener method, so exactly five entries are expected.
        bridge.call(999, Args.of(), Void.class);

        assertEquals(5, calls.size());
        assertEquals("rendered 320.0x50.0", calls.get(0));
        assertEquals("show 2", calls.get(1));
        assertEquals("click 2", calls.get(2));
        assertEquals("fail timeout 7", calls.get(3));
        assertEquals("dismiss", calls.get(4));
        // With a null listener the call still has to return null without failing.
        assertNull(new yw(null).call(151105, Args.of(), Void.class));
    }
}
