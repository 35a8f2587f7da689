/*
 * Tests that BroadcastJobService re-sends an Intent carried in a job's transient extras as a local
 * broadcast, and that a job without one ends at once. JobParameters cannot be built directly, so
 * params builds one by reflection. The first test registers a LocalBroadcastManager receiver and
 * starts the job. It then idles the main looper so the broadcast is delivered, and unwraps the
 * forwarded Intent from the one received.
 */
package com.dorvinor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import lib.strings.codec.internal.text.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadcastJobServiceTest {

    // JobParameters has no public constructor: build one by reflection with the given transient extras.
    private static JobParameters params(Bundle transientExtras) throws Exception {
        // The last declared constructor with any Bundle parameter wins. If no constructor has one,
        // best stays null and the next line fails with a NullPointerException.
        Constructor<?> best = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            for (Class<?> t : c.getParameterTypes()) {
                if (t == Bundle.class) {
                    best = c;
                }
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        // Every Bundle parameter gets the extras, every int gets 0 and every boolean gets false,
        // and any other type stays null. For a constructor taking (int, Bundle, boolean) the
        // arguments become 0, the extras and false.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Bundle.class) {
                args[i] = transientExtras;
            } else if (types[i] == int.class) {
                args[i] = 0;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        // The chosen constructor is not public, so it must be made accessible before newInstance.
        best.setAccessible(true);
        return (JobParameters) best.newInstance(args);
    }

    @Test
    public void startJobForwardsTheGivenIntentAsALocalBroadcast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(StringDecoder.decode(new byte[]{}, 189)));
        BroadcastJobService service = Robolectric.setupService(BroadcastJobService.class);
        Intent forward = new Intent("forwarded.action");
        Bundle extras = new Bundle();
        extras.putParcelable(NativeStringDecoder.decodeString(new byte[]{}, 135), forward);

        // Returning true from onStartJob means the job's work goes on after the call. The
        // broadcast is only delivered once the main looper is idled.
        assertTrue(service.onStartJob(params(extras)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        Intent inner = received.get(0).getParcelableExtra(StringDecoder.decode(new byte[]{}, 11));
        assertEquals("forwarded.action", inner.getAction());
    }

    @Test
    public void startJobWithoutAnIntentFinishesAtOnce() throws Exception {
        BroadcastJobService service = Robolectric.setupService(BroadcastJobService.class);

        // With no Intent in the extras, onStartJob returns false, so the job is over at once.
        // onStopJob returning false asks for no reschedule.
        assertFalse(service.onStartJob(params(new Bundle())));
        assertFalse(service.onStopJob(params(new Bundle())));
    }
}
