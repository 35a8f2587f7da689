package com.page.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;
import app.navigation.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageActivityTest {

    @Test
    public void pageLoadsItsPlacementAndAnswersTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        List<Tagged<Track>> answers = new ArrayList<>();
        // a url of its own: a page started elsewhere and never opened keeps its url pending (NavigatorTest)
        Navigator.INSTANCE.launchRequest(app, new PageActivity.PageParams("task_page", true, false, null, null, 0),
                true, answers::add);
        Intent intent = shadowOf(app).getNextStartedActivity();

        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class, intent).setup();
        assertEquals(0, answers.size());
        // a second after it starts the page loads its placement; the mediation has no ad, so the caller hears it failed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, answers.size());
        assertEquals(Metadata.FAILED, answers.get(0).getInfo());
        assertEquals("task_page", answers.get(0).getValue().getName());

        // closing the page answers the caller once more, with nothing loaded
        controller.pause().stop().destroy();
        assertEquals(2, answers.size());
        assertEquals(Metadata.FAILED, answers.get(1).getInfo());
        assertEquals("task_page", answers.get(1).getValue().getName());
    }
}
