package com.peldelio.jhaxvgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.dorvinor.jobs.BaiduAdapter;
import com.qq.e.comm.managers.SdkManager;
import com.text.decode.TextDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import ads.adapter.base.AdRequest;
import app.lifecycle3.LifecycleImpl;
import sdk.core.ads.engine.AdEngine;
import sdk.core.base.host.settings.Settings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtAdapterTest {

    private static String service(String className) {
        String tag = TextDecoder.decodeString(new byte[]{}, 190);
        return "<service><" + tag + ">" + className + "</" + tag + "></service>";
    }

    @Test
    public void theEngineCreatesTheGdtAndBaiduAdaptersFromTheConfigAndTheyStartTheirSdks() {
        Settings.getInstance().putString(TextDecoder.decodeString(new byte[]{}, 176),
                "<services>" + service(GdtAdapter.class.getName()) + service(BaiduAdapter.class.getName()) + "</services>");
        Application app = RuntimeEnvironment.getApplication();
        LifecycleImpl module = new LifecycleImpl();
        module.attach(app, app);
        module.registerCallbacks(app);
        module.init(app);
        AdEngine engine = AdEngine.instance();
        String gdt = new GdtAdapter().getName();
        String baidu = new BaiduAdapter().getName();
        assertTrue(engine.findComponent(gdt) instanceof GdtAdapter);
        assertTrue(engine.findComponent(baidu) instanceof BaiduAdapter);

        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_PLATFORM, gdt);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 199), "gdt-app");
        assertTrue(engine.loadSource(new AdRequest(params)));
        params.put(AdRequest.KEY_PLATFORM, baidu);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 199), "baidu-app");
        assertTrue(engine.loadSource(new AdRequest(params)));
        ShadowLooper.idleMainLooper();

        assertEquals("gdt-app", SdkManager.getInstance().getAppId());
        assertEquals("baidu-app", BDAdConfig.getInitializedAppsid());
    }
}
