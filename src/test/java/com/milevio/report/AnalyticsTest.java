/*
 * Checks that timed analytics events are sent with their duration and that long durations are
 * capped at forty. The context holder, the ad manager and analytics are set up before any event is
 * reported. Each sent event is then read back from the analytics agent's list of sent events.
 */
package com.milevio.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import ad.sdk.core.AdManager;
import app.activity.tracker.util.AppContextHolder;
import hiddenstring.HiddenString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {

    /**
     * Walks every sent event and keeps the last one with the given id, so a later report of the
     * same id wins; returns null if there is none.
     */
    private static Map<String, Object> lastSent(String eventId) {
        Map<String, Object> found = null;
        for (Map.Entry<String, Map<String, Object>> e : MobclickAgent.sentEvents) {
            if (e.getKey().equals(eventId)) {
                found = e.getValue();
            }
        }
        return found;
    }

    @Test
    public void timedEventsAreCappedAtFortySeconds() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        AdManager.sharedInstance().applicationOnCreate(app);
        Analytics.init(app);

        // Twelve seconds is under the cap, so the duration goes under one marker key and the
        // capped key is absent.
        Analytics.reportTimedEvent("video_watch", 12);
        Map<String, Object> shortOne = lastSent("video_watch");
        assertEquals(12, shortOne.get(HiddenString.marker("NativeStringDecoder", 222)));
        assertFalse(shortOne.containsKey(HiddenString.marker("StringDecoder", 210)));

        // Ninety-five seconds exceeds the cap, so 40 is sent both as a number and as the string
        // "40", together with the app's package name.
        Analytics.reportTimedEvent("video_watch", 95);
        Map<String, Object> longOne = lastSent("video_watch");
        assertEquals(40, longOne.get(HiddenString.marker("StringDecoder", 210)));
        assertEquals("40", longOne.get(HiddenString.marker("StringDecoder", 59)));
        assertEquals(app.getPackageName(), longOne.get(HiddenString.marker("NativeStringDecoder", 11)));
    }
}
