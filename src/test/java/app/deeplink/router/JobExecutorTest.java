/*
 * Drives a JobExecutor through attachTo and start under Robolectric. Every request is built by the
 * request helper, so each status it reports lands in the results list in order. The four cases
 * are: attaching in a resumed activity with no ad available, an ad registered as ready for the
 * placement, a load held back by a LoaderConfig filter until the activity is destroyed, and a row
 * target whose value changes before start. Tests that change the LoaderConfig, TaskQueue or
 * ReadyParamRegistry singletons undo those changes in finally blocks, so later tests start from
 * the same global state.
 */
package app.deeplink.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.base.AdModuleRule;
import app.ads.banner.view.AdSlotController;
import app.ads.banner.view.AdStatus;
import app.ads.core.util.AdInitListener;
import app.ads.manager.LoaderConfig;
import app.book.Tagged;
import app.book.model.FieldEntry;
import app.book.model.Metadata;
import app.book.model.Track;
import app.ads.core.util.Resource;
import app.ads.manager.TaskQueue;
import app.ads.ready.ReadyParamRegistry;
import app.book.model.FieldList;
import app.target.ViewGroupTarget;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobExecutorTest {

    /**
     * The one placement used by every request. Its getValue() is also the key under which the
     * second test files and removes its ready ad in ReadyParamRegistry.
     */
    private final FieldEntry entry = new FieldEntry("feed", "native", "feed_1001");
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty list. The
     * callback appends getInfo() of every Tagged result the executor reports.
     */
    private final List<Metadata> results = new ArrayList<>();

    /**
     * All executors share the same entry and the same result callback, so asserting on results
     * checks every report the request made.
     */
    private JobExecutor request(Track track) {
        return new JobExecutor(track, entry, (Tagged<Track> result) -> results.add(result.getInfo()));
    }

    @Test
    public void aRequestAttachedInAResumedActivityLoadsAndEndsWhenNoNetworkHasAnAd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        JobExecutor request = request(new Track("feed", activity, null, 0L, 0));

        assertTrue(request.attachTo(new ViewGroupTarget(container)));
        // Runs the work that attachTo posted to the main looper; without this, the asserts below
        // would run before the load ends.
        ShadowLooper.idleMainLooper();

        // The native mediation library stands in here and has no ad: the load ends and so does the request.
        assertEquals(List.of(Metadata.FINISH), results);
        // After finishing, the request is CLOSED, its host holds no item and no view is left in
        // the container.
        assertEquals(AdStatus.CLOSED, request.getState());
        assertNull(request.getHost().getItem());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anAdReadyForThePlacementIsShownInTheContainerTheRequestWasAttachedTo() {
        // Registers the adapter and runs the ad module's start hooks before the ready controller
        // is built. The request made at the next step carries the platform name that this adapter
        // returns from getName.
        NativeTestAdapter.register(RuntimeEnvironment.getApplication());
        // Publishes a successful config whose only entry is this placement, and allows the
        // "native" type. Both are reset in the finally block.
        LoaderConfig.getInstance().getPrimaryResult().setValue(Resource.success(new FieldList(List.of(entry))));
        TaskQueue.getInstance().setAllowedTypes(List.of("native"));
        AdSlotController ready = new AdSlotController(entry, NativeTestAdapter.request(8));
        ready.setVisible(false);
        // Filed under entry.getValue(). The finally block removes the same key and controller
        // pair, so the ready ad does not leak into other tests.
        ReadyParamRegistry.getInstance().addEntry(entry.getValue(), ready);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            JobExecutor request = request(new Track("feed", activity, null, 0L, 0));

            request.attachTo(new ViewGroupTarget(container));
            ShadowLooper.idleMainLooper();

            // Exactly one LOADED report, the running flag set, and a single child view added to
            // the container the request was attached to.
            assertEquals(List.of(Metadata.LOADED), results);
            assertTrue(request.getRunning().get());
            assertEquals(1, container.getChildCount());
        } finally {
            ReadyParamRegistry.getInstance().removeEntry(entry.getValue(), ready);
            LoaderConfig.getInstance().getPrimaryResult().setValue(null);
            TaskQueue.getInstance().setAllowedTypes(java.util.Collections.emptyList());
        }
    }

    @Test
    public void aRequestStillWaitingEndsWhenItsActivityIsDestroyed() {
        // A filter that returns true for any entry. While it is installed, the request stays
        // waiting: CANCELLED right after attach, with no result reported.
        AdInitListener<FieldEntry, Boolean> holdBack = value -> true;
        LoaderConfig.getInstance().addFilter(holdBack);
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity activity = controller.get();
            JobExecutor request = request(new Track("feed", activity, null, 0L, 0));
            request.attachTo(new ViewGroupTarget(new FrameLayout(activity)));
            assertEquals(AdStatus.CANCELLED, request.getComponent().getStatus());
            assertTrue(results.isEmpty());

            // Only the lifecycle end reports anything here: one FINISH and the DESTROYED state.
            controller.pause().stop().destroy();

            assertEquals(List.of(Metadata.FINISH), results);
            assertEquals(AdStatus.DESTROYED, request.getState());
            // its waiting load is called off too
            assertTrue(request.getComponent().isCompleted());
        } finally {
            // Removes the same filter instance, because LoaderConfig is a singleton shared by
            // every test in the run.
            LoaderConfig.getInstance().removeFilter(holdBack);
        }
    }

    @Test
    public void aRowTakenOverByAnotherRequestDoesNotShowThisRequestsAd() {
        FrameLayout container = new FrameLayout(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        ViewGroupTarget row = new ViewGroupTarget(container);
        // This Track has no activity. The activity is only used to build the container view.
        JobExecutor request = request(new Track("feed", null, null, 0L, 0));
        request.attachTo(row);
        // Gives the component a job and marks the owner LOADED, so start has an ad to show. That
        // leaves row ownership as the only thing that can stop it.
        request.getComponent().setJob(new AdSlotController(entry, AdModuleRule.request(7, "native", null)));
        request.setOwnerState(AdStatus.LOADED);

        // Changing the row's value hands the row to another request. Start then shows nothing: the
        // flag is not running, no child view is added and no result is reported.
        row.setValue("another request");
        request.start();

        assertFalse(request.getRunning().get());
        assertEquals(0, container.getChildCount());
        assertTrue(results.isEmpty());
    }
}
