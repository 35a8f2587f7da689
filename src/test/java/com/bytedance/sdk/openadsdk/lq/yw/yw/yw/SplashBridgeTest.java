/*
 * Calls the bridge built around a CSJSplashAd.SplashAdListener with three method codes. The test
 * checks that each code reaches its listener method once and in order, and that the ad passed to
 * the show callback wraps the object given in the call.
 */
package com.bytedance.sdk.openadsdk.lq.yw.yw.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Args;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SplashBridgeTest {

    @Test
    public void splashShowClickAndCloseReachTheListenerWithTheAd() {
        final List<Object> calls = new ArrayList<>();
        yw bridge = new yw(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                // The cast exposes the wrapped bridge, so the test can compare it with the object
                // the call passed.
                calls.add(((com.bytedance.sdk.openadsdk.ub.yw.yw.lq) ad).bridge);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                calls.add("click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                calls.add("close " + closeType);
            }
        });
        Bridge sdkAd = new lq(null);

        bridge.call(111101, Args.of(sdkAd), Void.class);
        bridge.call(111102, Args.of(sdkAd), Void.class);
        // The int after the ad comes back as the close type.
        bridge.call(111103, Args.of(sdkAd, 3), Void.class);

        assertEquals(3, calls.size());
        assertSame(sdkAd, calls.get(0));
        assertEquals("click", calls.get(1));
        assertEquals("close 3", calls.get(2));
    }
}
