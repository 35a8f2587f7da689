/*
 * Checks that events given to AnalyticsManager reach the Analytics callback only for white-listed
 * names. Names are sent to Analytics before the callback is registered; the manager is then
 * initialised and fed one unlisted and two listed events. A latch counting two dispatches lets the
 * test wait for delivery, and the collected "name=stage" strings show which events arrived and
 * with which parameters.
 */
package analytics.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.analytics3.Analytics;
import app.asset.loader.KvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsManagerTest {

    @Test
    public void queuedEventsReachTheBehaviourRecordOnlyWhenWhiteListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // KvStore gets the application before any analytics call is made.
        KvStore.init2(app);
        final ArrayList<String> seen = new ArrayList<String>();
        final CountDownLatch latch = new CountDownLatch(2);
        // Only these two names are sent, and not_listed is left out, so its event must never reach
        // the callback.
        Analytics.getInstance().sendEvents(new ArrayList<String>(Arrays.asList("level_up", "app_open")));
        Analytics.getInstance().addCallback(new Analytics.EventCallback() {
            @Override
            public void onEvent(String eventName, HashMap<String, String> params) {
                // An event sent without parameters may arrive with null, which is written as "-";
                // a map lacking the stage key would instead give "null".
                seen.add(eventName + "=" + (params == null ? "-" : params.get("stage")));
                latch.countDown();
            }
        });

        AnalyticsManager manager = AnalyticsManager.getInstance();
        manager.init(app);
        HashMap<String, String> other = new HashMap<String, String>();
        other.put("stage", "0");
        manager.event(app, "not_listed", other);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stage", "3");
        manager.event(app, "level_up", params);
        // the queue copies the parameters: a later change is not dispatched
        params.put("stage", "4");
        // an event without parameters is recorded too
        manager.event(app, "app_open");

        // Waits up to five seconds for two dispatches, since delivery need not happen during the
        // event calls themselves.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // both white-listed events are recorded, whichever path comes first
        assertEquals(new HashSet<String>(Arrays.asList("level_up=3", "app_open=-")), new HashSet<String>(seen));
        // The size check catches a duplicate or extra event that the set comparison would hide,
        // such as level_up recorded twice.
        assertEquals(2, seen.size());
    }
}
