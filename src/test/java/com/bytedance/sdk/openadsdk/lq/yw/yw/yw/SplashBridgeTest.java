package com.bytedance.sdk.openadsdk.lq.yw.yw.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SplashBridgeTest {

    private static ValueSet args(final Bridge ad, final int closeType) {
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                return closeType;
            }

            @Override
            public long longValue(int key) {
                return 0;
            }

            @Override
            public float floatValue(int key) {
                return 0;
            }

            @Override
            public boolean booleanValue(int key) {
                return false;
            }

            @Override
            public String stringValue(int key) {
                return null;
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                return type.cast(ad);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
    }

    @Test
    public void splashShowClickAndCloseReachTheListenerWithTheAd() {
        final List<Object> calls = new ArrayList<>();
        yw bridge = new yw(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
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

        bridge.call(111101, args(sdkAd, 0), Void.class);
        bridge.call(111102, args(sdkAd, 0), Void.class);
        bridge.call(111103, args(sdkAd, 3), Void.class);

        assertEquals(3, calls.size());
        assertSame(sdkAd, calls.get(0));
        assertEquals("click", calls.get(1));
        assertEquals("close 3", calls.get(2));
    }
}
