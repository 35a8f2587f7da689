/*
 * Checks AdRequestHandler's timeout path on the main looper. The test posts two messages, one at
 * once and one 500 ms later, then idles the looper in two steps around that deadline. Before the
 * deadline the handler is not ready and nothing is posted; after it the handler is ready and has
 * sent exactly one PlaceholderStubC to the AdPlayerRegistry listeners.
 */
package app.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.event.PlaceholderStubC;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRequestHandlerTest {

    @Test
    public void waitsForTheSdkThenPostsReadyOnTimeout() {
        final List<BusEvent> events = new ArrayList<>();
        AdPlayerCallback callback = events::add;
        AdPlayerRegistry.getInstance().addListener(callback);
        // Clearing the static instance makes getInstance build a fresh handler, so state left by
        // other tests does not carry over.
        AdRequestHandler.instance = null;
        AdRequestHandler handler = AdRequestHandler.getInstance();

        // the SDK names are hidden, so the SDK is never seen ready: the handler keeps polling
        handler.handler.sendEmptyMessage(1);
        handler.handler.sendEmptyMessageDelayed(2, 500L);
        // At 400 ms the delayed message is not yet due, so the handler stays not ready and no
        // event has been posted.
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        assertFalse(handler.adReady);
        assertTrue(events.isEmpty());

        // Another 200 ms passes the 500 ms mark, so the delayed message runs.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertTrue(handler.adReady);
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof PlaceholderStubC);
        // The listener and the still re-posting message are removed so neither reaches later
        // tests.
        AdPlayerRegistry.getInstance().listeners.remove(callback);
        handler.handler.removeMessages(1);
    }
}
