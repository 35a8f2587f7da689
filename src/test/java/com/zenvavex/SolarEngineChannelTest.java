/*
 * Exercises SolarEngineChannel through AnalyticsHub after start() has prepared the shared
 * singletons: the context holder, the key-value store and the ad manager's attachBaseContext hook.
 * One test checks that starting the hub leaves both the tracker's initialized flag and the
 * channel's success flag false. The other puts a recording EventTracker into
 * ServiceRegistry.eventType and sends the same status event twice. It expects one report carrying
 * the parameter value. The registry slot is static, so a finally block clears it for later tests.
 */
package com.zenvavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.sdk.core.AdManager;
import ads.callback.EventTracker;
import app.activity.tracker.util.AppContextHolder;
import app.analytics3.AnalyticsHub;
import app.asset.loader.KvStore;
import app.messaging.registry.ServiceRegistry;
import app.tracking.AnalyticsManager;
import hiddenstring.HiddenString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolarEngineChannelTest {

    /**
     * Sets up the process-wide state the channel and hub read, and returns the test Application
     * for callers to pass on; each test runs it before creating a channel.
     */
    private static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        KvStore.init2(app);
        AdManager.sharedInstance().applicationAttachBaseContext(app, app);
        return app;
    }

    @Test
    public void theHubStartingOnTheAppsOwnChannelLeavesTheTrackerUninitialised() {
        Application app = start();
        SolarEngineChannel channel = new SolarEngineChannel();
        // The channel is initialised before the hub here. The assertions then read the tracker's
        // flag straight from its Holder singleton.
        channel.init(app);
        AnalyticsHub.getDefault().init();

        // the channel of this build ("official") is not the one the tracker is started for
        assertFalse(AnalyticsManager.Holder.INSTANCE.initialized.get());
        assertFalse(channel.isSolarInitSuccess);
    }

    @Test
    public void aStatusEventIsReportedToTheEventTrackerOnce() {
        Application app = start();
        final List<Map<String, ?>> reported = new ArrayList<>();
        // Installed before the channel is initialised, so any report made from then on reaches the
        // recording list.
        ServiceRegistry.eventType = new RecordingTracker(reported);
        try {
            new SolarEngineChannel().init(app);
            HashMap<String, String> params = new HashMap<>();
            // The parameter key and the topic are both HiddenString.marker values. The report is
            // read back at the end under a different marker key from the one sent.
            params.put(HiddenString.marker("NativeStringDecoder", 149), "opened");
            String topic = HiddenString.marker("NativeStringDecoder", 74);

            // The same topic and the same map are sent twice, yet exactly one report is expected,
            // so the repeat is not passed on.
            AnalyticsHub.getDefault().event(topic, params);
            AnalyticsHub.getDefault().event(topic, params);

            assertEquals(1, reported.size());
            assertEquals("opened", reported.get(0).get(HiddenString.marker("NativeStringDecoder", 155)));
        } finally {
            ServiceRegistry.eventType = null;
        }
    }

    /**
     * Adds each params map passed to onEvent to the caller's list, in call order. Every other
     * EventTracker callback does nothing, so only event reporting is observed.
     */
    private static class RecordingTracker implements EventTracker {
        private final List<Map<String, ?>> reported;

        RecordingTracker(List<Map<String, ?>> reported) {
            this.reported = reported;
        }

        @Override
        public void onEvent(Context context, String event, Map<String, ?> params) {
            reported.add(params);
        }

        @Override public void init(Context context) { }
        @Override public void registerCallbacks(Application application) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityCreated(Activity activity) { }
        @Override public void attach(Application application, Context baseContext) { }
        @Override public void onAppBackground() { }
    }
}
