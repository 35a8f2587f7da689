/*
 * Checks that MessageDispatcher, a handler singleton, hands each message to its listeners on the
 * main thread, newest listener first. Adding a listener a second time does not give it a second
 * call. A message sent from a background thread is waited for, then delivered by idling the shadow
 * main looper. A removed listener hears none of the later messages.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatcherTest {

    @Test
    public void messagesReachTheListenersOnTheMainThreadNewestFirst() {
        List<String> calls = new ArrayList<>();
        MessageDispatcher dispatcher = MessageDispatcher.getInstance();
        MessageDispatcher.MessageListener first = m -> calls.add("first " + m.what);
        MessageDispatcher.MessageListener second = m -> calls.add("second " + m.what);
        dispatcher.addListener(first);
        dispatcher.addListener(second);
        // Adding first again does not give it a second call or move it ahead of second, as the
        // expected order shows.
        dispatcher.addListener(first);

        // Message.obtain targets the dispatcher, and the send runs on another thread, so the
        // message is queued for the main looper.
        new Thread(() -> dispatcher.sendMessage(Message.obtain(dispatcher, 7))).start();
        waitForMessage(dispatcher);
        // second was added after first, so it hears the message first.
        assertEquals(List.of("second 7", "first 7"), calls);

        dispatcher.removeListener(second);
        // Sent from the test thread; idling the looper then delivers it to first alone.
        dispatcher.sendEmptyMessage(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("second 7", "first 7", "first 8"), calls);
        // The dispatcher is a singleton, so the listeners are cleared to keep them out of other
        // tests.
        dispatcher.clearListeners();
    }

    /**
     * Spins for up to 5000 ms until message 7 is queued, then idles the main looper so it is
     * handled; if it never arrives, the assertion after it fails.
     */
    private static void waitForMessage(MessageDispatcher dispatcher) {
        long end = System.currentTimeMillis() + 5000;
        while (!dispatcher.hasMessages(7) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
