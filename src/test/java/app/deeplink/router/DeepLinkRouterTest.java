/*
 * Exercises AdManager's placement requests. LoaderConfig holds the placement list, TaskQueue holds
 * the allowed ad types, and ReadyParamRegistry holds ads that are already loaded, keyed by
 * placement value. These are shared singletons, so tearDown resets the list to null and empties
 * the allowed types. For the same reason, tests that register a ready ad remove it in finally.
 * Each request reports through a callback, and the Metadata values gathered in results let every
 * test compare the exact sequence of FINISH, FAILED or DESTROYED outcomes.
 */
package app.deeplink.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.vg.nativecodec.NativeStringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.adapter.base.AdModuleRule;
import app.ads.banner.view.AdSlotController;
import app.ads.core.util.Resource;
import app.ads.manager.ActionTarget;
import app.ads.manager.AdManager;
import app.ads.manager.LoaderConfig;
import app.ads.manager.TaskQueue;
import app.ads.ready.ReadyParamRegistry;
import app.book.BaseOverlay;
import app.book.Tagged;
import app.book.model.FieldEntry;
import app.book.model.FieldList;
import app.book.model.Metadata;
import app.book.model.Track;
import app.callback.Callback2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkRouterTest {

    /**
     * Single placement used by most tests; its getValue() is the key used with ReadyParamRegistry.
     */
    private final FieldEntry feed = new FieldEntry("feed", "native", "feed_1001");
    private final List<Metadata> results = new ArrayList<>();

    private void placements(FieldEntry... entries) {
        // Replaces the whole placement list on each call by publishing a success Resource into
        // LoaderConfig's primary result.
        LoaderConfig.getInstance().getPrimaryResult().setValue(Resource.success(new FieldList(List.of(entries))));
    }

    @org.junit.Before
    public void setUp() {
        app.activity.tracker.util.AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        LoaderConfig.getInstance().getPrimaryResult().setValue(null);
        TaskQueue.getInstance().setAllowedTypes(Collections.emptyList());
    }

    @Test
    public void aPlacementRequestOfTheAppGoesThroughTheRouterToTheMediationQueue() {
        placements(feed);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // a listener of every request may leave while it is told; the one after it is still told
        List<Metadata> heard = new ArrayList<>();
        Callback2<Tagged<Track>> oneShot = new Callback2<Tagged<Track>>() {
            @Override
            public void accept(Tagged<Track> result) {
                // Removes itself while LoaderConfig is still notifying listeners; the check on
                // heard shows that everyRequest, added after it, is still called.
                LoaderConfig.getInstance().removeListener(this);
            }
        };
        Callback2<Tagged<Track>> everyRequest = result -> heard.add(result.getInfo());
        // addListener returns the LoaderConfig, so the calls chain, and oneShot is added before
        // everyRequest.
        LoaderConfig.getInstance().addListener(oneShot).addListener(everyRequest);
        try {
            ActionTarget request = AdManager.getInstance().dispatchToContainer("feed", new FrameLayout(activity), activity,
                    result -> results.add(result.getInfo()));
            // Idling lets the posted load run to its end before results is read.
            ShadowLooper.idleMainLooper();

            // The request the manager returns for a known placement is a JobExecutor.
            assertTrue(request instanceof JobExecutor);
            // No network has an ad here (the mediation library stands in): the load ends and so does the request.
            assertEquals(List.of(Metadata.FINISH), results);
            assertEquals(List.of(Metadata.FINISH), heard);
        } finally {
            // Only everyRequest is removed here, because oneShot removed itself when it was
            // called.
            LoaderConfig.getInstance().removeListener(everyRequest);
        }
    }

    @Test
    public void requestsFailAtOnceWithoutPlacementsOrForAPlacementNotInThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No placements have been published yet, so the container request returns null at once and
        // reports FAILED.
        assertNull(AdManager.getInstance().dispatchToContainer("feed", new FrameLayout(activity), activity,
                result -> results.add(result.getInfo())));
        placements(feed);
        // With only "feed" published, "splash" is unknown: dispatchToActivity returns null and
        // showPlacement returns false, each reporting FAILED.
        assertNull(AdManager.getInstance().dispatchToActivity("splash", activity, activity,
                result -> results.add(result.getInfo())));
        assertFalse(AdManager.getInstance().showPlacement("splash", result -> results.add(result.getInfo())));
        // loadAd for "feed" also reports FAILED, making four in all, each delivered without idling
        // the looper.
        AdManager.getInstance().loadAd("feed", result -> results.add(result.getInfo()));

        assertEquals(List.of(Metadata.FAILED, Metadata.FAILED, Metadata.FAILED, Metadata.FAILED), results);
        Resource<BaseOverlay> loader = AdManager.getInstance().createLoader(RuntimeEnvironment.getApplication(), "splash");
        // createLoader for an unknown placement gives a Resource that is not a success.
        assertFalse(loader.isSuccess());
    }

    @Test
    public void theLaunchGateSeesAnAdReadyForItsPlacement() {
        placements(feed);
        // "native" is allowed, matching the type of the feed placement and of the ready request.
        TaskQueue.getInstance().setAllowedTypes(List.of("native"));
        AdSlotController ready = new AdSlotController(feed, AdModuleRule.request(7, "native", null));
        ready.setVisible(false);
        // Before the registry holds an entry for the placement, isLoaded is false.
        assertFalse(AdManager.getInstance().isLoaded("feed"));

        ReadyParamRegistry.getInstance().addEntry(feed.getValue(), ready);
        try {
            // One ready ad under feed's value makes isLoaded true and the count 1 for "feed",
            // while "splash" counts 0.
            assertTrue(AdManager.getInstance().isLoaded("feed"));
            assertEquals(1, AdManager.getInstance().countLoaded("feed"));
            assertEquals(0, AdManager.getInstance().countLoaded("splash"));
        } finally {
            ReadyParamRegistry.getInstance().removeEntry(feed.getValue(), ready);
        }
    }

    @Test
    public void aLoaderForAPlacementWithAReadyAdBindsItToTheActivityUntilItIsDestroyed() {
        // The native test adapter is registered before its request is built for the ready
        // controller.
        NativeTestAdapter.register(RuntimeEnvironment.getApplication());
        placements(feed);
        TaskQueue.getInstance().setAllowedTypes(List.of("native"));
        AdSlotController ready = new AdSlotController(feed, NativeTestAdapter.request(9));
        ready.setVisible(false);
        ReadyParamRegistry.getInstance().addEntry(feed.getValue(), ready);
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();

            // With a ready ad for "feed", createLoader succeeds, and the overlay it carries holds
            // that placement entry and a card titled "Title".
            Resource<BaseOverlay> loader = AdManager.getInstance().createLoader(controller.get(), "feed");
            assertTrue(loader.isSuccess());
            BaseOverlay ad = loader.getData();
            assertEquals("Title", ad.getCard().getTitle());
            assertEquals(feed, ad.getEntry());
            ad.setCallback(result -> results.add(result.getInfo()));

            // Only DESTROYED is reported, so pausing and stopping the activity send nothing to the
            // callback, while destroying it ends the ad once.
            controller.pause().stop().destroy();
            assertEquals(List.of(Metadata.DESTROYED), results);
        } finally {
            ReadyParamRegistry.getInstance().removeEntry(feed.getValue(), ready);
        }
    }

    @Test
    public void aPreloadAsksTheQueueAndEndsWhenNoNetworkHasAnAd() {
        // The preload placement's name is "feed" plus a suffix from NativeStringDecoder; it is
        // published next to feed with its own value.
        String preloadName = "feed" + NativeStringDecoder.decodeString(new byte[]{}, 161);
        placements(feed, new FieldEntry(preloadName, "native", "feed_1002"));

        // showPlacement accepts "feed" and returns true; after idling, the request has ended with
        // a single FINISH.
        assertTrue(AdManager.getInstance().showPlacement("feed", result -> results.add(result.getInfo())));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Metadata.FINISH), results);

        // Only names with the preload suffix are queued this way.
        assertFalse(AdManager.getInstance().isAvailable("feed"));
        assertTrue(AdManager.getInstance().isAvailable(preloadName));
    }
}
