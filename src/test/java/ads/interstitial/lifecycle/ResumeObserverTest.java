/*
 * Checks that ResumeObserver asks for an ad each time the observed activity resumes, unless an ad
 * is showing. StateTrackingCallback and the observer share an ObserverHolder: the callback records
 * ad state there while passing each event on, and the observer reads it on resume. Closing the ad,
 * or a failure after a load, lets the next resume ask again.
 */
package ads.interstitial.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResumeObserverTest {

    @Test
    public void anAdIsAskedOnEachResumeUntilOneIsShowingAndAgainOnceItIsClosed() {
        List<String> calls = new ArrayList<>();
        // The holder is shared: the callback gets it now, and the observer is stored in it
        // afterwards.
        ObserverHolder holder = new ObserverHolder();
        StateTrackingCallback callback = new StateTrackingCallback(holder, new AdCallback() {
            @Override
            public void onAdLoaded(AdInfo2 info) {
                calls.add("loaded");
            }

            @Override
            public void onAdFailed(int code, String message) {
                calls.add("failed");
            }

            @Override
            public void onAdShown() {
                calls.add("shown");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
            }
        });
        // The lambda is the load request; it returns Unit because it stands for a Kotlin function.
        holder.observer = new ResumeObserver(holder, () -> {
            calls.add("load");
            return Unit.INSTANCE;
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // An observer added to a lifecycle that is already resumed receives the earlier events at
        // once, so the first "load" is recorded here.
        controller.get().getLifecycle().addObserver(holder.observer);
        assertEquals(List.of("load"), calls);

        callback.onAdLoaded(new AdInfo2(1.5, "gdt", "c1"));
        callback.onAdShown();
        // Pausing and then resuming sends a fresh resume, and no load is asked for while the ad
        // shows.
        controller.pause().resume();
        assertEquals(List.of("load", "loaded", "shown"), calls);

        callback.onAdClosed();
        controller.pause().resume();
        // Once the ad has closed, the next resume asks for a load again.
        assertEquals(List.of("load", "loaded", "shown", "closed", "load"), calls);

        // an ad that fails after loading lets the next resume ask again too
        callback.onAdLoaded(new AdInfo2(1.5, "gdt", "c1"));
        callback.onAdFailed(3, "show failed");
        controller.pause().resume();
        // A failure after a load clears the state just as a close does, so another load follows.
        assertEquals(List.of("load", "loaded", "shown", "closed", "load", "loaded", "failed", "load"), calls);
    }
}
