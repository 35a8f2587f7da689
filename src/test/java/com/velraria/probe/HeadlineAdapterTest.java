/*
 * Registers HeadlineAdapter with AdModuleRule, clears the SDK initializer's flag and starts the
 * module. It then checks that AdEngine finds the adapter under its own name. A request naming that
 * platform and an app id must then start TTAdSdk with that id. The second test only requires that
 * Inspent.emdance takes a JSON answer without throwing.
 */
package com.velraria.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import sdk.core.ads.engine.AdEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadlineAdapterTest {

    @Test
    public void theEngineCreatesThePangleAdapterFromTheConfigAndItStartsThePangleSdk() {
        AdModuleRule.register(HeadlineAdapter.class.getName());
        // other tests start the SDK too
        ReflectionHelpers.setField(ad.callback.AdSdkInitializer.getInstance(), "initialized", false);
        // The flag must be cleared before start, or the SDK start in this test could be skipped.
        AdModuleRule.start(RuntimeEnvironment.getApplication());
        AdEngine engine = AdEngine.instance();
        String name = new HeadlineAdapter().getName();
        assertTrue(engine.findComponent(name) instanceof HeadlineAdapter);

        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_PLATFORM, name);
        // The app id goes under a key from NativeStringDecoder and comes back through
        // getAdConfig().getAppId() at the end.
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 199), "pangle-app");
        assertTrue(engine.loadSource(new AdRequest(params)));
        // Queued main-thread work runs before the SDK state is read.
        ShadowLooper.idleMainLooper();

        assertTrue(TTAdSdk.isInitSuccess());
        assertEquals("pangle-app", TTAdSdk.getAdConfig().getAppId());
    }

    @Test
    public void anAdAnswerWithoutItsAdObjectIsTakenWithoutFailing() throws Exception {
        // the SDK's answer is logged and its fields are read; without the ad object they are empty
        com.bytedance.sdk.openadsdk.Inspent.emdance(new org.json.JSONObject().put("k", "v"), "load");
    }
}
