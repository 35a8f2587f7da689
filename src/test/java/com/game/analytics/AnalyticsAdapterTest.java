/*
 * Checks that AnalyticsManager, once AnalyticsAdapter is loaded by class name, passes a custom
 * event and a payment on to MobclickAgent. MobclickAgent's sentEvents list is read under its class
 * lock. The context holder, key-value store and AdManager are set up first. The test then polls
 * for up to five seconds, because the event is not read back at once.
 */
package com.game.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.AdManager;
import analytics.dispatch.AnalyticsManager;
import app.activity.tracker.util.AppContextHolder;
import app.asset.loader.KvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsAdapterTest {

    @Test
    public void pluginLoadedByClassNameSendsEventsAndPaymentsToUmeng() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        KvStore.init2(app);
        AdManager.sharedInstance().applicationOnCreate(app);
        AnalyticsManager manager = AnalyticsManager.getInstance();
        // loadPlugin is private, so it is called by reflection. If loading String threw, invoke
        // would throw and the adapter would never load.
        Method loadPlugin = AnalyticsManager.class.getDeclaredMethod("loadPlugin", String.class, android.content.Context.class);
        loadPlugin.setAccessible(true);
        // a class that is no plugin is skipped
        loadPlugin.invoke(manager, "java.lang.String", app);
        loadPlugin.invoke(manager, AnalyticsAdapter.class.getName(), app);
        manager.init(app);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stage", "3");
        manager.event(app, "score_saved", params);
        manager.pay(6.0, 60.0, 1);

        Map<String, Object> sent = null;
        // Polls every 50 ms until a score_saved event appears or 5000 ms pass. If it never
        // appears, sent stays null and sent.get fails.
        long deadline = System.currentTimeMillis() + 5000;
        while (sent == null && System.currentTimeMillis() < deadline) {
            synchronized (MobclickAgent.class) {
                for (Map.Entry<String, Map<String, Object>> e : MobclickAgent.sentEvents) {
                    if (e.getKey().equals("score_saved")) {
                        sent = e.getValue();
                    }
                }
            }
            Thread.sleep(50);
        }
        assertEquals("3", sent.get("stage"));
        // Besides the given stage, the event carries the app's package name among its values.
        assertTrue(sent.containsValue(app.getPackageName()));
        boolean paid = false;
        synchronized (MobclickAgent.class) {
            for (Map.Entry<String, Map<String, Object>> e : MobclickAgent.sentEvents) {
                // The payment counts only if an event named pay has a money value equal to the
                // first pay argument, 6.0 as a Double.
                paid |= e.getKey().equals("pay") && Double.valueOf(6.0).equals(e.getValue().get("money"));
            }
        }
        assertTrue(paid);
    }
}
