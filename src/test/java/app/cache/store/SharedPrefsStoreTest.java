/*
 * Checks how SharedPrefsStore keeps values. A boolean put reads back both as true and as the int
 * 1. A String is stored as given, while other objects are turned into JSON text. delete reports
 * true and removes the key. AppResources gets the Robolectric application as its provider before
 * the store is used.
 */
package app.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.di.provider.AppResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefsStoreTest {

    @Test
    public void flagsAreKeptAsNumbersAndObjectsAsJson() {
        Application app = RuntimeEnvironment.getApplication();
        AppResources.INSTANCE.setProvider(() -> app);
        SharedPrefsStore store = SharedPrefsStore.INSTANCE;

        store.putBoolean("shown", true);
        assertTrue(store.getBoolean("shown", false));
        assertEquals(1, store.getInt("shown", 0));

        store.putValue("plain", "text");
        store.putValue("map", Map.of("a", 1));
        assertEquals("text", store.getString("plain"));
        assertEquals("{\"a\":1}", store.getString("map"));

        assertTrue(store.delete("shown"));
        // After delete, the caller's default false comes back.
        assertFalse(store.getBoolean("shown", false));
    }
}
