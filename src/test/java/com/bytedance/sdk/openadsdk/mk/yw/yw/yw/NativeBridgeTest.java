package com.bytedance.sdk.openadsdk.mk.yw.yw.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.ub.yw.yw.j;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NativeBridgeTest {

    private static ValueSet args(final Object... values) {
        return new ValueSet() {
            public int intValue(int key) { return (Integer) values[key]; }
            public long longValue(int key) { return (Long) values[key]; }
            public float floatValue(int key) { return (Float) values[key]; }
            public boolean booleanValue(int key) { return (Boolean) values[key]; }
            public String stringValue(int key) { return (String) values[key]; }
            public <T> T objectValue(int key, Class<T> type) { return type.cast(values[key]); }
            public boolean isEmpty() { return values.length == 0; }
        };
    }

    @Test
    public void sdkCallsReachTheNativeAdListenerWithTheBridgedAd() {
        final List<String> calls = new ArrayList<>();
        final List<TTNativeAd> ads = new ArrayList<>();
        Bridge adSide = new Bridge() {
            public <T> T call(int method, ValueSet args, Class<T> returnType) { return null; }
            public ValueSet values() { return args(); }
        };
        yw bridge = new yw(new TTNativeAd.AdInteractionListener() {
            public void onAdClicked(View view, TTNativeAd ad) { calls.add("click"); ads.add(ad); }
            public void onAdCreativeClick(View view, TTNativeAd ad) { calls.add("creative"); ads.add(ad); }
            public void onAdShow(TTNativeAd ad) { calls.add("show"); ads.add(ad); }
        });

        bridge.call(141103, args(adSide), Void.class);
        bridge.call(141101, args(null, adSide), Void.class);
        bridge.call(141102, args(null, adSide), Void.class);
        bridge.call(141104, args(), Void.class);

        assertEquals("[show, click, creative]", calls.toString());
        assertSame(adSide, ((j) ads.get(0)).bridge);
    }
}
