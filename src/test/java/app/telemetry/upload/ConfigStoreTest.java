/*
 * Checks that ConfigStore keeps the first report config it is given and notifies its listeners
 * only for that one. It also checks that HttpFetcher returns null for an empty address.
 */
package app.telemetry.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigStoreTest {

    @Test
    public void firstReportConfigIsKeptAndListenersHearOnce() throws Exception {
        // no address, no request
        assertNull(HttpFetcher.fetch(""));

        final List<Integer> updates = new ArrayList<>();
        // A singleton: the listener and the config set here persist for the rest of the JVM.
        ConfigStore store = ConfigStore.InstanceHolder.INSTANCE;
        // The listener gets an Integer, which is appended to updates.
        store.listeners.add(updates::add);
        assertTrue(store.updateConfig(new JSONObject("{\"interval\":30}")));
        // The second update also returns true, yet it neither replaces the stored config nor
        // reaches the listener.
        assertTrue(store.updateConfig(new JSONObject("{\"interval\":60}")));
        // 30 from the first update remains, and the listener heard once.
        assertEquals(30, store.config.getInt("interval"));
        assertEquals(1, updates.size());
    }
}
