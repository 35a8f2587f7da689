/*
 * Checks that JumpLauncher.sendLocalBroadcast sends the given intent inside a
 * LocalBroadcastManager broadcast. A receiver registered for the broadcast's action gets exactly
 * one intent. That intent carries the original intent as a parcelable extra and an int extra set
 * to 1.
 */
package com.talmetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JumpLauncherTest {

    @Test
    public void dispatchIntentTravelsInsideALocalBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Collects every intent the receiver gets, so both the count and the content can be
        // checked.
        List<Intent> received = new ArrayList<>();
        // the broadcast's action and extra names are hidden text, answered by their markers
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("StringDecoder_21"));

        Intent dispatch = new Intent("open.page");
        JumpLauncher.sendLocalBroadcast(app, dispatch);
        // LocalBroadcastManager delivers through the main thread, so the looper must idle before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // The wrapped intent keeps its own action, "open.page", inside the extra.
        assertEquals("open.page", ((Intent) received.get(0).getParcelableExtra("NativeStringDecoder_207")).getAction());
        // The default of 0 passed here separates a missing extra from the value 1 the launcher
        // puts in.
        assertEquals(1, received.get(0).getIntExtra("NativeStringDecoder_212", 0));
    }
}
