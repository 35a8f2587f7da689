/*
 * Exercises the AdDisplay service taken from ServiceRegistry. showAd routes through the placement
 * listener cached in AdManager and shows an AdDialog, and the page and report calls start
 * activities whose intents the test reads back. The nested Placements stub records the track and
 * callback it is handed, so the test can later push a FINISH event through that same callback.
 * tearDown sets AdManager's value back to null so a stub installed by one test does not reach the
 * next.
 */
package app.ad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ads.callback.AdDisplay;
import app.ad.core.AdDialog;
import app.ads.manager.ActionTarget;
import app.ads.manager.EmptyPlacements;
import app.ads.manager.AdManager;
import app.book.Tagged;
import app.book.model.Metadata;
import app.book.model.Track;
import app.callback.Callback2;
import app.codec.text.decoder.StringDecoder;
import app.messaging.registry.ServiceRegistry;
import app.target.ViewGroupTarget;
import app.target.api.ItemModel;
import com.peldelio.dorvinor.BrowserActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdServiceImplTest {

    /** Placement manager that puts a plain ad view into the container it is given and reports it loaded and shown. */
    static final class Placements extends EmptyPlacements {
        /**
         * Kept from the last dispatch so the test can check the placement name and later end the
         * ad through the same callback.
         */
        Track track;
        Callback2<Tagged<Track>> callback;

        @Override public ActionTarget dispatchRequest(Track track, ItemModel model, Callback2<Tagged<Track>> callback) {
            this.track = track;
            this.callback = callback;
            ((ViewGroupTarget) model).getParent().addView(new View(((ViewGroupTarget) model).getParent().getContext()));
            // LOADED and then SHOW are sent during the dispatch itself, so the dialog sees a
            // loaded ad become visible before showAd's work finishes.
            callback.accept(new Tagged<>(track, Metadata.LOADED, ""));
            callback.accept(new Tagged<>(track, Metadata.SHOW, ""));
            // The returned action target is null; nothing in these tests reads it.
            return null;
        }
        /**
         * Every placement counts as available, with one ad loaded, the opposite of the
         * EmptyPlacements defaults.
         */
        @Override public boolean isAvailable(String track) { return true; }
        @Override public int countLoaded(String track) { return 1; }
    }

    @After
    public void tearDown() {
        AdManager.getInstance().setValue(null);
    }

    @Test
    public void adDialogShowsThePlacementUntilTheAdEnds() {
        Placements placements = new Placements();
        // The stub goes in as AdManager's cached listener, which is where the service's request
        // ends up, as the track check below confirms.
        AdManager.getInstance().setCached(placements);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDisplay service = ServiceRegistry.resultType;

        service.showAd(activity, "dialog_ad", "ab");
        // Idling the main looper runs any work showAd posted, so the dialog is already showing
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog);
        assertTrue(dialog.isShowing());
        assertEquals("dialog_ad", placements.track.getName());

        // FINISH sent through the callback the service passed in closes the dialog, so the dialog
        // lasts as long as the ad.
        placements.callback.accept(new Tagged<>(placements.track, Metadata.FINISH, ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pagesOpenInTheBrowserAndTheLauncher() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdDisplay service = ServiceRegistry.resultType;

        // loadAd starts BrowserActivity from the given activity, so the intent is taken from that
        // activity's shadow.
        service.loadAd(activity, "http://localhost/ad");
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The URL extra's key comes from StringDecoder, so the test asks the decoder for the key
        // instead of naming it.
        assertEquals("http://localhost/ad", page.getStringExtra(StringDecoder.decode(new byte[]{}, 223)));

        Application app = RuntimeEnvironment.getApplication();
        // reportEvent starts from the application, not the activity, so its intent is looked for
        // on the application's shadow.
        service.reportEvent(app, "open_news", "widget", "2");
        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull(main);
        assertTrue(main.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("open_news", main.getStringExtra("actionType"));
        assertEquals("widget", main.getStringExtra("launchType"));
        assertEquals("2", main.getStringExtra("showType"));
    }
}
