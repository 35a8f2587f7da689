/*
 * Checks the video loader that the interstitial AdManager hands out. A fake placement manager is
 * installed as the cached value of app.ads.manager.AdManager. A loaded placement is then
 * dispatched with the provider's activity and container and a NativeAdViewHolder card, and its
 * four stages reach the AdCallback as loaded, shown, clicked and closed. A placement that is not
 * loaded, or a provider with no activity, ends in a single failure with code 404. Teardown clears
 * the manager's value so the fake does not reach later tests.
 */
package ads.callback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.callback.view.NativeAdViewHolder;
import ads.interstitial.lifecycle.AdCallback;
import ads.interstitial.lifecycle.AdInfo2;
import ads.interstitial.lifecycle.AdManager;
import ads.interstitial.lifecycle.VideoLoader;
import ads.interstitial.lifecycle.ViewActivityProvider;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.ads.manager.ActionTarget;
import app.ads.manager.EmptyPlacements;
import app.book.BaseOverlay;
import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;
import app.callback.Callback2;
import app.target.ViewGroupTarget;
import app.target.api.ItemModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerImplTest {

    /** Placement manager with the given ads loaded; a shown ad reports each stage of its life. */
    static final class Placements extends EmptyPlacements {
        /**
         * Names of the placements treated as loaded; countLoaded and isAvailable both answer from
         * this list.
         */
        final List<String> loaded = new ArrayList<>();
        Track shown;
        ItemModel target;

        /**
         * Records the track and target it was asked to show, then calls back each stage in turn.
         * The callback therefore sees the ad's whole life before dispatchRequest returns null.
         */
        @Override public ActionTarget dispatchRequest(Track track, ItemModel model, Callback2<Tagged<Track>> callback) {
            shown = track;
            target = model;
            for (Metadata stage : new Metadata[]{Metadata.LOADED, Metadata.SHOW, Metadata.CLICK, Metadata.FINISH}) {
                callback.accept(new Tagged<>(track, stage, ""));
            }
            return null;
        }
        @Override public int countLoaded(String track) { return loaded.contains(track) ? 1 : 0; }
        /**
         * Always an error resource, so any loader created for a missing placement finds no ad.
         */
        @Override public Resource<BaseOverlay> createLoader(Context context, String name) { return Resource.error("no fill"); }
        @Override public boolean isAvailable(String track) { return loaded.contains(track); }
    }

    static final class Events implements AdCallback {
        final List<String> seen = new ArrayList<>();

        /**
         * The entry carries the network name; in this test it reads "video".
         */
        @Override public void onAdLoaded(AdInfo2 info) { seen.add("loaded:" + info.getNetwork()); }
        @Override public void onAdShown() { seen.add("shown"); }
        @Override public void onAdClicked() { seen.add("clicked"); }
        @Override public void onAdClosed() { seen.add("closed"); }
        /**
         * Only the code is recorded, so the message is never compared.
         */
        @Override public void onAdFailed(int code, String message) { seen.add("failed:" + code); }
    }

    @After
    public void tearDown() {
        // Undoes the setCached call made by the test, so the singleton holds no fake placements
        // afterwards.
        app.ads.manager.AdManager.getInstance().setValue(null);
    }

    @Test
    public void aLoadedVideoAdPlaysInTheContainerWithTheNativeCardAndReportsItsStages() {
        // Gives AppContextHolder the application, as AdModuleRule does when the module starts.
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        Placements placements = new Placements();
        placements.loaded.add("video");
        app.ads.manager.AdManager.getInstance().setCached(placements);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The assert pins the loader handed out to VideoPlayerImpl.
        VideoLoader loader = AdManager.INSTANCE.getAdInstance();
        assertTrue(loader instanceof VideoPlayerImpl);

        Events events = new Events();
        // The owner check below shows the dispatched track takes the activity the container was
        // made with.
        loader.loadVideo("tag", "video", new ViewActivityProvider(container), 0, events);
        assertEquals("video", placements.shown.getName());
        assertSame(activity, placements.shown.getOwner());
        assertTrue(placements.shown.getOrigin() instanceof NativeAdViewHolder);
        // the card is made at the default scale: its close button keeps the layout's size
        NativeAdViewHolder card = (NativeAdViewHolder) placements.shown.getOrigin();
        // Creating the card's view with a minimal item gives the close button layout params the
        // test can read.
        card.createView(activity, container, new app.book.CardItem(1, "Ad", "", new android.view.View(activity), 0, null, "Open", "", null));
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, card.getCloseView().getLayoutParams().width);
        // The target given to the placement manager is a ViewGroupTarget whose parent is the
        // provider's container.
        assertSame(container, ((ViewGroupTarget) placements.target).getParent());
        List<String> expected = new ArrayList<>();
        expected.add("loaded:video");
        expected.add("shown");
        expected.add("clicked");
        expected.add("closed");
        // The order follows the stages Placements calls back: LOADED, SHOW, CLICK and FINISH.
        assertEquals(expected, events.seen);

        // not loaded and the load finds no ad: the error path
        Events missing = new Events();
        // "other" is not in loaded, and createLoader returns an error, so the only event is
        // failed:404.
        loader.loadVideo("tag", "other", new ViewActivityProvider(container), 0, missing);
        assertEquals(java.util.Collections.singletonList("failed:404"), missing.seen);

        // loaded, but the provider has no activity to play it in: the error path too
        Events noActivity = new Events();
        // Only failed:404 is expected, with no loaded or shown event, even though "video" counts
        // as loaded.
        loader.loadVideo("tag", "video", new ads.interstitial.lifecycle.EmptyActivityProvider(), 0, noActivity);
        assertEquals(java.util.Collections.singletonList("failed:404"), noActivity.seen);
    }
}
