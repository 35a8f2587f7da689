/*
 * Drives the ConnectionMonitor singleton with broadcast intents and checks its isConnected flag
 * after each one.
 */
package app.connectivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// The action and extra names are the hidden-string markers the monitor reads.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectionMonitorTest {

    /**
     * send builds the broadcast with a state and a type extra, then idles the main looper so the
     * receiver has run before the caller reads the flag.
     */
    private static void send(Application app, int state, int type) {
        Intent intent = new Intent("StringDecoder_50");
        intent.putExtra("StringDecoder_170", state);
        intent.putExtra("NativeStringDecoder_42", type);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void followsWifiStateBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectionMonitor.INSTANCE.register(app);

        // State 2 with type 2 counts as connected. State 5 with type 1 and state 0 with type -1
        // both leave it disconnected, and the last pair shows that a later broadcast clears an
        // earlier connected state.
        send(app, 2, 2);
        assertTrue(ConnectionMonitor.INSTANCE.isConnected());

        send(app, 5, 1);
        assertFalse(ConnectionMonitor.INSTANCE.isConnected());

        send(app, 2, 2);
        send(app, 0, -1);
        assertFalse(ConnectionMonitor.INSTANCE.isConnected());
    }
}
