/*
 * Sends three codes to the bridge built around a TTNativeAd.AdInteractionListener, plus one code
 * with no arguments. The test checks the order of the listener calls and that every ad handed over
 * wraps the same SDK-side Bridge object.
 */
package com.bytedance.sdk.openadsdk.mk.yw.yw.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Args;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.ub.yw.yw.j;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NativeBridgeTest {

    @Test
    public void sdkCallsReachTheNativeAdListenerWithTheBridgedAd() {
        final List<String> calls = new ArrayList<>();
        final List<TTNativeAd> ads = new ArrayList<>();
        // A minimal Bridge whose calls return null and whose values are empty, since only its
        // identity matters.
        Bridge adSide = new Bridge() {
            public <T> T call(int method, ValueSet args, Class<T> returnType) { return null; }
            public ValueSet values() { return Args.of(); }
        };
        yw bridge = new yw(new TTNativeAd.AdInteractionListener() {
            public void onAdClicked(View view, TTNativeAd ad) { calls.add("click"); ads.add(ad); }
            public void onAdCreativeClick(View view, TTNativeAd ad) { calls.add("creative"); ads.add(ad); }
            public void onAdShow(TTNativeAd ad) { calls.add("show"); ads.add(ad); }
        });

        bridge.call(141103, Args.of(adSide), Void.class);
        // Here the ad comes second, after a null view, unlike the show call where it is the only
        // argument.
        bridge.call(141101, Args.of(null, adSide), Void.class);
        bridge.call(141102, Args.of(null, adSide), Void.class);
        // This empty call must add nothing, so exactly three entries are expected.
        bridge.call(141104, Args.of(), Void.class);

        assertEquals("[show, click, creative]", calls.toString());
        for (TTNativeAd ad : ads) {
            assertSame(adSide, ((j) ad).bridge);
        }
    }
}
