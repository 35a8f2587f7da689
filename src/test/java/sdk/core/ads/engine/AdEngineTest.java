/*
 * Checks AdEngine's adapter setup and load path. Registered class names are built on start and
 * found by each adapter's getName value. loadItem parses a query-style string, and after the main
 * looper idles the request reaches the named adapter or fails.
 */
package sdk.core.ads.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEngineTest {

    @Test
    public void adaptersAreCreatedByClassNameFromTheConfigXmlAndLoadsGoToThem() {
        // The second class name is absent; start still builds the first adapter.
        AdModuleRule.register(RecordingAdapter.class.getName(), "com.velraria.probe.NotInThisBuildAdapter");
        AdModuleRule.start(RuntimeEnvironment.getApplication());
        AdEngine engine = AdEngine.instance();

        assertNotNull(engine.findComponent("recording"));
        assertNull(engine.findComponent("NotInThisBuildAdapter"));

        RecordingAdapter.loads.clear();
        // platform picks the adapter by name, code becomes slot id "945", and id 41 is the key for
        // getItemById.
        engine.loadItem("id=41&type=banner&platform=recording&code=945");
        ShadowLooper.idleMainLooper();
        assertEquals(1, RecordingAdapter.loads.size());
        AdRequest loaded = RecordingAdapter.loads.get(0);
        assertEquals("945", loaded.getSlotId());
        assertSame(loaded, engine.getItemById(41));
        // The adapter only records the request, so its state stays at loading.
        assertEquals(AdRequest.STATE_LOADING, loaded.getState());
    }

    @Test
    public void aLoadForANetworkWithNoAdapterFailsThroughTheErrorPath() {
        AdEngine engine = AdEngine.instance();
        engine.loadItem("id=42&type=splash&platform=gdt&code=77");
        ShadowLooper.idleMainLooper();

        AdRequest item = engine.getItemById(42);
        assertEquals(AdRequest.STATE_FAILED, item.getState());
    }
}
