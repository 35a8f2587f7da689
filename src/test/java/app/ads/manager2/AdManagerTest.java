/*
 * Checks, under Robolectric, how the shared AdManager singleton handles enqueued TaskSession
 * requests. A request whose entry a LoaderConfig filter matches ends as CANCELLED and is never
 * ready. Requests that pass the filters end as STOPPED. Both singletons live for the whole test
 * run, so the filter added in the first test is removed in a finally block.
 */
package app.ads.manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.banner.view.AdStatus;
import app.ads.core.util.AdInitListener;
import app.ads.manager.LoaderConfig;
import app.ads.ready.TaskSession;
import app.book.model.FieldEntry;
import app.book.model.Track;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

    @Test
    public void aRequestHeldBackByALoaderFilterIsCancelledAndNeverQueued() {
        FieldEntry entry = new FieldEntry("home_feed", "native", "feed_1001");
        // The filter returns true for entries labelled home_feed, and this test treats true as
        // holding the request back. The entry built above carries exactly that label.
        AdInitListener<FieldEntry, Boolean> blockHomeFeed = value -> value.getLabel().equals("home_feed");
        LoaderConfig.getInstance().addFilter(blockHomeFeed);
        // try/finally takes the filter off the shared config even when an assertion fails, so it
        // cannot block requests in later tests.
        try {
            TaskSession session = new TaskSession(new Track("home_feed", null, null, 0L, 0), entry, null);

            AdManager.getInstance().enqueue(session);

            assertEquals(AdStatus.CANCELLED, session.getStatus());
            assertFalse(AdManager.getInstance().isReady(session));
        } finally {
            LoaderConfig.getInstance().removeFilter(blockHomeFeed);
        }
    }

    @Test
    public void requestsThatPassTheFiltersAreLoadedOneAfterAnotherAndStopWhenTheMediationHasNoAd() {
        TaskSession first = new TaskSession(new Track("feed_a", null, null, 0L, 0), new FieldEntry("feed_a", "native", "a_1"), null);
        TaskSession second = new TaskSession(new Track("feed_b", null, null, 0L, 0), new FieldEntry("feed_b", "native", "b_1"), null);

        AdManager.getInstance().enqueue(first);
        AdManager.getInstance().enqueue(second);

        // each went to its placement's controller, which asked the mediation; it knows neither placement
        assertEquals(AdStatus.STOPPED, first.getStatus());
        assertEquals(AdStatus.STOPPED, second.getStatus());
    }
}
