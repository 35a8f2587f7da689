/*
 * Checks that EventLoggerHost forwards calls to the EventLogger registered on its singleton. A
 * recording logger turns each call into a string. Only logLevel and sendWithParams are called, so
 * the list must hold exactly those two entries in call order.
 */
package app.logger;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventLoggerHostTest {

    @After
    public void tearDown() {
        // The host is a shared singleton, so the registered logger is cleared after each test to
        // keep it from receiving later tests' events.
        EventLoggerHost.getInstance().setValue(null);
    }

    @Test
    public void registeredLoggerReceivesTheEventsSentThroughTheHost() {
        List<String> events = new ArrayList<>();
        // Each method writes a distinct prefix, so a call routed to the wrong method would change
        // the recorded text.
        EventLoggerHost.getInstance().register(new EventLogger() {
            @Override
            public void logLevel(int value) {
                events.add("level " + value);
            }

            @Override
            public void logCode(int code) {
                events.add("code " + code);
            }

            @Override
            public void sendWithParams(String event, Map<String, String> params) {
                events.add(event + " " + params);
            }

            @Override
            public void logStatus(int value) {
                events.add("status " + value);
            }

            @Override
            public void send(String jsonLog) {
                events.add(jsonLog);
            }
        });

        EventLoggerHost.getInstance().logLevel(3);
        EventLoggerHost.getInstance().sendWithParams("play", Map.of("id", "7"));

        // A one-entry Map.of prints as {id=7}, and the methods not called here must have added
        // nothing.
        assertEquals(List.of("level 3", "play {id=7}"), events);
    }
}
