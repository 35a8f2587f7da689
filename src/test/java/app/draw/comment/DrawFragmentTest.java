/*
 * Robolectric tests for DrawFragment, the paged video feed, and for DPDrawPlayActivity, which
 * hosts it. open builds the fragment with draw params whose listener records play, request, page
 * and fail callbacks in events. It optionally seeds the feed from a LiveRequestInfo, adds the
 * fragment to CONTAINER and idles the looper. surfacesArrive then gives a SurfaceTexture to each
 * page's render view that lacks one, which lets queued playback start. page finds a holder by
 * adapter position among the pager's attached children. The tests swipe, tap and post events,
 * idling the main looper after each step so queued work runs before the assertions.
 */
package app.draw.comment;

import static app.feed.core.FeedHost.CONTAINER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.dp.sdk.core.main.event.LikeEvent;
import ad.express.loader.AdLoaderFactory;
import app.event.bus.AdPlayerRegistry;
import app.config.remote2.SettingsManager;
import app.events.VisibilityEvent;
import app.feed.core.AppContextHolder;
import app.feed.core.FeedHost;
import app.feed.core.SdkSettings;
import app.feed.model.Author;
import app.feed.model.FeedItem;
import app.feed.model.VideoDetail;
import report.ui.ReportFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawFragmentTest {

    /**
     * Filled by the listener that open installs. JUnit 4 creates a new test instance per method,
     * so each test starts with an empty list.
     */
    final List<String> events = new ArrayList<>();

    DrawFragment open(LiveRequestInfo source) {
        return open(source, null);
    }

    DrawFragment open(LiveRequestInfo source, String adCodeId) {
        FragmentActivity activity = FeedHost.start();
        DrawFragment fragment = new DrawFragment();
        fragment.drawParams = DPWidgetDrawParams.obtain().scene("draw").listener(new IDPDrawListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                events.add("play " + map.get("group_id"));
            }

            @Override
            public void onDPRequestStart(Map<String, Object> map) {
                events.add("request");
            }

            @Override
            public void onDPPageChange(int position, Map<String, Object> map) {
                events.add("page " + position);
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                events.add("fail " + code);
            }
        });
        // Stays null unless the ad test passes a code id.
        fragment.drawParams.mAdCodeId = adCodeId;
        // With no source, the fragment requests its own feed, and the failure test sees that
        // request fail.
        if (source != null) {
            fragment.setFeedData(source);
        }
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        surfacesArrive(fragment);
        return fragment;
    }

    // The pages' render views get their surfaces (no drawing here): the queued starts run
    static void surfacesArrive(DrawFragment fragment) {
        for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
            Object tag = fragment.viewPager.getChildAt(i).getTag();
            // Only render views that still have no surface are fed. Calling this again after a
            // swipe therefore touches only newly laid-out pages, each given a 1080 by 1920
            // texture.
            if (tag instanceof DrawItemViewHolder && ((DrawItemViewHolder) tag).playerView.renderView.surface == null) {
                ((DrawItemViewHolder) tag).playerView.renderView.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FeedItem video(long groupId, String author, String title) {
        FeedItem item = new FeedItem();
        // The id fills both createdAt and sortOrder, and the play event prints it, so video 11
        // gives play 11.
        item.createdAt = groupId;
        item.sortOrder = (int) groupId;
        item.title = title;
        item.author = new Author();
        item.author.title = author;
        item.timeline = new VideoDetail();
        item.timeline.source = "http://127.0.0.1/video/" + groupId + ".mp4";
        return item;
    }

    static DrawItemViewHolder page(DrawFragment fragment, int position) {
        for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
            Object tag = fragment.viewPager.getChildAt(i).getTag();
            // Only pages currently attached to the pager are searched, so a position that is not
            // laid out gives null.
            if (tag instanceof DrawItemViewHolder && ((DrawItemViewHolder) tag).position == position) {
                return (DrawItemViewHolder) tag;
            }
        }
        return null;
    }

    LiveRequestInfo twoVideos() {
        LiveRequestInfo source = new LiveRequestInfo();
        source.scene = "draw";
        source.items = new ArrayList<>(List.of(video(11L, "ann", "first clip"), video(12L, "bob", "second clip")));
        return source;
    }

    @Test
    public void feedShowsTheVideosOfItsSourceOnePerPageAndPlaysTheFirst() {
        DrawFragment fragment = open(twoVideos());

        // Two source items make two pages, and the first page is current and playing.
        assertEquals(2, fragment.pagerAdapter.getCount());
        assertEquals(0, fragment.viewPager.getCurrentItem());
        DrawItemViewHolder first = page(fragment, 0);
        assertNotNull(first);
        assertEquals("ann", first.nameView.getText().toString());
        assertEquals("first clip", first.descView.getText().toString());
        // The adapter's currentHolder is the very holder of page 0.
        assertSame(first, fragment.pagerAdapter.currentHolder);
        assertTrue(first.playerView.isPlaying());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertTrue(events.contains("play 11"));

        // a tap on the like count likes the video and tells the other widgets
        final List<Object> posted = new ArrayList<>();
        // The listener keeps every object the registry sends. The first one after the like is
        // expected to be a LikeEvent.
        AdPlayerRegistry.getInstance().addListener(posted::add);
        first.likeView.performClick();
        // After one tap on a fresh item the count reads 1. The event's slotIndex is 11, the value
        // that video gave this item.
        assertEquals("1", first.likeView.getText().toString());
        assertEquals(11, ((LikeEvent) posted.get(0)).slotIndex);
    }

    @Test
    public void swipingToTheNextPagePlaysTheNextVideoAndStopsThePreviousOne() {
        DrawFragment fragment = open(twoVideos());
        DrawItemViewHolder first = page(fragment, 0);

        // false skips the scroll animation so the page changes at once. surfacesArrive then feeds
        // the second page's new render view.
        fragment.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        surfacesArrive(fragment);

        DrawItemViewHolder second = page(fragment, 1);
        assertNotNull(second);
        assertSame(second, fragment.pagerAdapter.currentHolder);
        assertTrue(second.playerView.isPlaying());
        // Only one player runs at a time: moving to page 1 stopped page 0.
        assertFalse(first.playerView.isPlaying());
        assertEquals("bob", second.nameView.getText().toString());
        assertTrue(events.contains("play 12"));
        // the app hears which page is shown
        assertTrue(events.contains("page 1"));

        // a tap on the page pauses its video, a second tap goes on
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.playerView.isPlaying());
        // The play icon shows while the video is paused.
        assertEquals(View.VISIBLE, second.playIcon.getVisibility());
        second.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.playerView.isPlaying());
    }

    @Test
    public void aWidgetsTapOpensTheDrawPlayerOnItsItem() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // the widgets hand the report page's top padding and the report extras through static fields
        Map<String, Object> extras = Map.of("from", "outside");
        DPDrawPlayActivity.ooOOOOo0 = 40f;
        DPDrawPlayActivity.extraInfo = extras;
        // Called before the activity is built. The activity then shows this item as its single
        // page.
        DPDrawPlayActivity.o0O000O0(video(21L, "cy", "chained clip"), "", "", "text_chain", null, null);
        DPDrawPlayActivity activity = Robolectric.buildActivity(DPDrawPlayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DrawFragment fragment = activity.drawFragment;
        surfacesArrive(fragment);
        // A single item makes a single page, with no feed request to add more.
        assertEquals(1, fragment.pagerAdapter.getCount());
        DrawItemViewHolder page = page(fragment, 0);
        assertEquals("chained clip", page.descView.getText().toString());
        assertTrue(page.playerView.isPlaying());
        ReportFragment report = fragment.createReportFragment();
        // The 40f set in the static arrives as the report params' top padding of 40.
        assertEquals(40, report.drawParams.mReportTopPadding);
        // The extras map reaches the fragment as the same object, not a copy.
        assertSame(extras, fragment.awakeParams.extras);
        // the report page, once open over the player, pauses the video
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, report.getFragment2()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.playerView.isPlaying());
        // Reset at the end so later tests do not inherit the padding and extras.
        DPDrawPlayActivity.ooOOOOo0 = 0f;
        DPDrawPlayActivity.extraInfo = null;
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndTellsTheListener() {
        // the connectivity service is looked up by a hidden name: the content request fails as offline (-4)
        List<String> toasts = new ArrayList<>();
        // Records each toast message and returns true, so the test can look for the retry message.
        SdkSettings.toastController = new IDPToastController() {
            @Override
            public boolean onToast(Context context, String msg, DPToastType type) {
                toasts.add(msg);
                return true;
            }
        };
        try {
            DrawFragment fragment = open(null);
            // A second of looper time lets the failed request report back.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

            // Nothing was loaded, so the adapter has no pages.
            assertEquals(0, fragment.pagerAdapter.getCount());
            assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
            assertTrue(events.contains("fail -4"));
            // The fragment's binder here is a DrawFeedLoader, and its isLoading flag is cleared
            // after the failure.
            assertFalse(((DrawFeedLoader) fragment.binder).isLoading);
            // and the user is asked to retry
            assertTrue(toasts.contains(fragment.getHostResources().getString(R.string.ttdp_str_network_error_retry)));
        } finally {
            // Cleared in finally, so the static controller does not outlive this test even when an
            // assertion fails.
            SdkSettings.toastController = null;
        }
    }

    @Test
    public void anAdServedForTheFeedsCodeIdGetsItsOwnPageBetweenTheVideos() {
        // 601 becomes the draw params' ad code id.
        DrawFragment fragment = open(twoVideos(), "601");
        // the ad layer picks its network by hidden class names: fill the feed's ad slot through Pangle
        if (!TTAdSdk.isInitSuccess()) {
            // Init runs only if the SDK reports no earlier successful init in this process.
            TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("5001").build());
        }
        new AdLoaderFactory().createAdLoader(false, 3, fragment.adInfo, null).load();
        shadowOf(Looper.getMainLooper()).idle();

        // the feed loader puts an ad marker only when it finds an ad SDK, looked up by hidden class
        // names (none found here): the next page comes with the marker the loader would have put
        fragment.pagerAdapter.addData(new ArrayList<>(List.of(video(13L, "cy", "third clip"), new PackageMarker(),
                video(14L, "di", "fourth clip"))));
        shadowOf(Looper.getMainLooper()).idle();
        // The two seeded videos plus the three added items make five, with the marker at index 3.
        assertEquals(5, fragment.pagerAdapter.getCount());
        assertTrue(fragment.pagerAdapter.getItem(3) instanceof PackageMarker);

        // Moving to the marker's page makes the pager lay out a DrawAdHolder for it.
        fragment.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        DrawAdHolder ad = null;
        for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
            Object tag = fragment.viewPager.getChildAt(i).getTag();
            if (tag instanceof DrawAdHolder) {
                ad = (DrawAdHolder) tag;
            }
        }
        assertNotNull(ad);
        // The holder's adView is the frame's only child.
        assertEquals(1, ad.adFrame.getChildCount());
        assertSame(ad.adView, ad.adFrame.getChildAt(0));

        // a page opened over the ad hides it until it closes
        VisibilityEvent over = new VisibilityEvent();
        // Position 3 matches the ad's page, so registering this hidden event makes that frame
        // INVISIBLE.
        over.position = 3;
        over.hidden = true;
        AdPlayerRegistry.getInstance().register(over);
        assertEquals(View.INVISIBLE, ad.adFrame.getVisibility());
    }

    @Test
    public void turningPersonalisedRecommendationOffReloadsTheFeedWhenItShowsAgain() {
        // on as it starts, whatever an earlier test left in the settings
        SettingsManager.getInstance().setRowCount(1);
        DrawFragment fragment = open(twoVideos());
        // The first onShow and a second of idling settle the feed. events is cleared afterwards,
        // so only what the second onShow causes is checked.
        fragment.onShow();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        events.clear();
        try {
            // the privacy page's switch (PrivacySwitchListener) turns the recommendation off
            SettingsManager.getInstance().setRowCount(0);
            // This onShow follows the change of the row count from 1 to 0, and it is what triggers
            // the request.
            fragment.onShow();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

            // coming back, the feed asks for a fresh list
            assertTrue(events.contains("request"));
        } finally {
            // Restored in finally, so later tests start from 1 even if the assertion fails.
            SettingsManager.getInstance().setRowCount(1);
        }
    }
}
