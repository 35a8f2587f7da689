/*
 * Checks that the ad engine builds both adapters from registered class names. It also checks that
 * loading a source through each adapter starts that adapter's SDK with the given app id.
 * Registration comes before start, and both loads come before the main looper is idled. The SDKs'
 * recorded app ids are compared only after that.
 */
package com.peldelio.jhaxvgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.dorvinor.jobs.BaiduAdapter;
import com.qq.e.comm.managers.SdkManager;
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
public class GdtAdapterTest {

    @Test
    public void theEngineCreatesTheGdtAndBaiduAdaptersFromTheConfigAndTheyStartTheirSdks() {
        // the GDT SDK starts once a process: not with an app id that an earlier test gave it
        ReflectionHelpers.setField(SdkManager.getInstance(), "initialized", false);
        // Adapters are registered by fully qualified class name, and start then makes them
        // findable in the engine.
        AdModuleRule.register(GdtAdapter.class.getName(), BaiduAdapter.class.getName());
        AdModuleRule.start(RuntimeEnvironment.getApplication());
        AdEngine engine = AdEngine.instance();
        // Fresh instances are built only to read each adapter's name, which is the key the engine
        // finds it by.
        String gdt = new GdtAdapter().getName();
        String baidu = new BaiduAdapter().getName();
        assertTrue(engine.findComponent(gdt) instanceof GdtAdapter);
        assertTrue(engine.findComponent(baidu) instanceof BaiduAdapter);

        // The same map gets new platform and app-id values for the second request.
        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_PLATFORM, gdt);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 199), "gdt-app");
        // Each load must report true for its platform.
        assertTrue(engine.loadSource(new AdRequest(params)));
        params.put(AdRequest.KEY_PLATFORM, baidu);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 199), "baidu-app");
        assertTrue(engine.loadSource(new AdRequest(params)));
        // Idling the main looper before the checks lets any work that the loads posted to the main
        // thread run.
        ShadowLooper.idleMainLooper();

        assertEquals("gdt-app", SdkManager.getInstance().getAppId());
        assertEquals("baidu-app", BDAdConfig.getInitializedAppsid());
    }
}
