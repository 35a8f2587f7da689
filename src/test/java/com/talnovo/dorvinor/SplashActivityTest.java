/*
 * Follows splash requests through SplashActivity.Starter for the placement "splash_hot". The first
 * request starts the page. A second request made while the first is pending gets its answer at
 * once. On setup, the page shows its loading view with an empty ad container, and the first caller
 * has one answer by then. Pausing and resuming with no ad shown finishes the page. Destroying it
 * gives that caller a second answer with Metadata.DEFAULT, after which a new request, even with a
 * null callback, starts the page again.
 */
package com.talnovo.dorvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    @Test
    public void splashPageStartsWithItsParamsAndAnswersTheCallerWhenNoAdShows() {
        Application app = RuntimeEnvironment.getApplication();
        List<Tagged<Track>> answers = new ArrayList<>();
        SplashActivity.Starter.startActivity(app, new SplashActivity.LaunchParams("splash_hot", true, false,
                null, null, 0), answers::add);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        // A second request for the same placement while the first is pending is answered at once.
        List<Tagged<Track>> second = new ArrayList<>();
        SplashActivity.Starter.startActivity(app, new SplashActivity.LaunchParams("splash_hot", true, false,
                null, null, 0), second::add);
        // The second caller's list already holds one answer when startActivity returns.
        assertEquals(1, second.size());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        SplashActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        assertEquals(0, activity.binding.adContainer.getChildCount());
        // One answer reaches the first caller during setup, before any ad could show.
        assertEquals(1, answers.size());
        assertEquals("splash_hot", answers.get(0).getValue().getName());

        // coming back to the page while no ad has shown closes it
        assertFalse(activity.isFinishing());
        // A pause followed by a resume is what the page takes as the user coming back.
        controller.pause().resume();
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        // Destroying the page adds the final answer, which makes two for the first caller.
        assertEquals(2, answers.size());
        assertEquals(Metadata.DEFAULT, answers.get(1).getInfo());
        assertEquals("splash_hot", answers.get(1).getValue().getName());
        // the answered request no longer blocks the placement: the next one opens the page again
        SplashActivity.Starter.startActivity(app, new SplashActivity.LaunchParams("splash_hot", true, false,
                null, null, 0), null);
        // A null callback is accepted, and the page is started again.
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
