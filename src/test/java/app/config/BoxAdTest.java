/*
 * Checks two box-ad paths under Robolectric. BoxAdReporter.reportBoxAd must hand valid JSON to
 * whichever AdVideoController sits in ServiceRegistry.actionType, with the task id added.
 * BoxAdImageLoader.loadBoxImage must fail a request that has no loaded ad. The first test installs
 * a recording controller and clears the static slot in a finally block, so later tests in the same
 * JVM do not inherit it.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.base.AdRequest;
import ads.callback.AdVideoController;
import app.asset.loader.KvStore;
import app.messaging.registry.ServiceRegistry;
import app.messaging.registry.listener.AdPlayListener;
import hiddenstring.HiddenString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoxAdTest {

    @Test
    public void aBoxAdIsPlayedByTheRegisteredControllerWithItsTaskId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KvStore.init2(app);
        final List<String> played = new ArrayList<>();
        // The controller only records each JSON string it is asked to play. setPlayListener is
        // left empty because the test checks play calls, not playback events.
        ServiceRegistry.actionType = new AdVideoController() {
            @Override
            public void setPlayListener(AdPlayListener listener) {
            }

            @Override
            public void play(String json) {
                played.add(json);
            }
        };
        try {
            JSONObject data = new JSONObject();
            // The payload is nested as a string under a marker key. The played JSON later carries
            // slot=box, so the reporter is expected to unwrap it.
            data.put(HiddenString.marker("StringDecoder", 175), "{\"slot\":\"box\"}");

            BoxAdReporter.reportBoxAd("t-7", data.toString());
            // nothing to play: no data, or data that is not JSON
            BoxAdReporter.reportBoxAd("t-8", null);
            BoxAdReporter.reportBoxAd("t-9", "not json");

            // A single entry shows that t-8 and t-9 were dropped rather than played with empty
            // data.
            assertEquals(1, played.size());
            JSONObject sent = new JSONObject(played.get(0));
            assertEquals("box", sent.getString("slot"));
            // The task id t-7 is expected inside the played JSON under a second marker key, next
            // to the unwrapped slot field.
            assertEquals("t-7", sent.getString(HiddenString.marker("StringDecoder", 23)));
        } finally {
            ServiceRegistry.actionType = null;
        }
    }

    @Test
    public void aBoxImageRequestWithNoLoadedAdFails() {
        final List<String> failures = new ArrayList<>();
        AdRequest request = new AdRequest();
        request.setLoadListener(new AdRequest.LoadListener() {
            @Override
            public void onFailed(String why, String code) {
                failures.add(code + ":" + why);
            }

            @Override
            public void onLoaded(sdk.core.ads.handler.AdHandler handler) {
            }
        });

        BoxAdImageLoader.loadBoxImage(request);

        assertEquals(1, failures.size());
        // Only the code before the colon that the listener joins in is checked against the marked
        // string; the reason text after it is not checked.
        assertTrue(failures.get(0).startsWith(HiddenString.marker("NativeStringDecoder", 152) + ":"));
        // The request also ends in STATE_FAILED, so the loader records the failure on the request
        // as well as calling the listener.
        assertEquals(AdRequest.STATE_FAILED, request.getState());
    }
}
