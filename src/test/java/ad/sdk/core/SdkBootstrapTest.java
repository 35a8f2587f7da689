package ad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;
import app.ads.base.lifecycle.manager.AdStage;
import app.lifecycle3.LifecycleImpl;
import sdk.core.ads.engine.AdEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkBootstrapTest {

    /** A network adapter for this test: counts the resumes the engine hands on. */
    public static class ResumeCountingAdapter extends BaseAdAdapter {
        static int resumes;

        @Override
        public String getName() {
            return "resumecounting";
        }

        @Override
        public void checkAD(AdRequest request) {
        }

        @Override
        public void onResume() {
            resumes++;
        }
    }

    @Test
    public void appStartReachesTheMediationCoreAndReplaysTheActivityResumedBeforeInit() {
        AdModuleRule.register(ResumeCountingAdapter.class.getName());
        Application app = RuntimeEnvironment.getApplication();
        // the app's start has MMKV ready before the SDK (the analytics module keeps its counts there)
        MMKV.initialize(app);

        // SdkBootstrap.attachBaseContext and onApplicationCreate stop at the process-name lookup, whose
        // class, file and service names are hidden text; the ad module is attached as they would do it.
        new LifecycleImpl().attach(app, app);
        assertNotNull(AdEngine.instance().findComponent("resumecounting"));

        // an activity resumed before the SDK starts is held back, then replayed by init
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkBootstrap.onActivityResumed2(activity);
        assertEquals(0, ResumeCountingAdapter.resumes);
        assertFalse(ads.adapter.common.sdk.core.AdManager.sharedInstance().isReady());

        // the splash rules (ads.splash.AdController, BridgeServiceImpl) wait to hear the SDK is ready
        AdStage[] heard = new AdStage[1];
        AdManager.sharedInstance().addSplashListener((stage, state) -> heard[0] = stage);
        SdkBootstrap.init3(app, new CacheConfig.Builder().build());
        assertEquals(AdStage.READY, heard[0]);
        assertTrue(SdkBootstrap.isInitialized());
        assertTrue(ads.adapter.common.sdk.core.AdManager.sharedInstance().isReady());
        assertEquals(1, ResumeCountingAdapter.resumes);
    }
}
