/*
 * Robolectric tests for the draw feed's video page. Each test opens a fresh two-video feed through
 * the shared DrawFragmentTest helper and takes the first page's holder. It then taps that page's
 * views or drives its player listener, and checks started activities, widget listener calls,
 * posted events, child fragments, toasts and the pager's position. Two pieces of static state are
 * shared across tests: the SDK's toast controller, which tearDown clears, and the settings
 * singleton's auto-scroll mode, which its test restores in a finally block.
 */
package app.draw.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config.remote2.SettingsManager;
import app.dp.sdk.core.main.event.LikeEvent;
import app.event.bus.AdPlayerRegistry;
import app.feed.core.SdkSettings;
import draw.share.dialog.ShareDialog;
import feed.fragment.CompatFragment;

/** The draw feed's video page: author, avatar, search and comment buttons, and the retry after a failed play. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawVideoPageTest {

    /**
     * JUnit builds a new test instance per test method, so every test gets its own helper for
     * opening the feed and reaching its pages.
     */
    final DrawFragmentTest feed = new DrawFragmentTest();

    @After
    public void tearDown() {
        // The retry test installs a controller on this static field; clearing it keeps later
        // tests' toasts from landing in that test's list.
        SdkSettings.toastController = null;
    }

    /**
     * Both videos come from the helper, but only the first gets the tag "cats", so page 0 has a
     * search word and page 1 keeps whatever the helper gave it; the search-bar check depends on
     * that difference.
     */
    LiveRequestInfo videos() {
        LiveRequestInfo source = feed.twoVideos();
        source.items.get(0).tag = "cats";
        return source;
    }

    @Test
    public void authorAvatarAndSearchOpenTheirPagesAndTellTheWidgetListener() {
        DrawFragment fragment = feed.open(videos());
        DrawItemViewHolder page = DrawFragmentTest.page(fragment, 0);
        final List<String> clicks = new ArrayList<>();
        // The listener is swapped in after the feed opens, and the author and avatar callbacks
        // still fire, so the clicks must read mListener when they happen.
        fragment.drawParams.mListener = new com.bytedance.sdk.dp.IDPDrawListener() {
            @Override
            public void onDPClickAuthorName(java.util.Map<String, Object> map) {
                clicks.add("author");
            }

            @Override
            public void onDPClickAvatar(java.util.Map<String, Object> map) {
                clicks.add("avatar");
            }
        };

        page.nameView.performClick();
        // The shadow application queues started intents, and each getNextStartedActivity call
        // removes the oldest, so every click is checked against its own start.
        Intent author = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPAuthorActivity.class.getName(), author.getComponent().getClassName());
        // The author activity takes the clicked item through a static field, and "ann" is the
        // first video's author title as the helper builds it.
        assertEquals("ann", DPAuthorActivity.item.author.title);
        page.avatarView.performClick();
        assertEquals(DPAuthorActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The order in the list shows each callback fired exactly once, in tap order.
        assertEquals(List.of("author", "avatar"), clicks);

        // the search bar shows the video's word and searches it
        assertEquals(View.VISIBLE, page.searchView.getVisibility());
        assertEquals("cats", page.searchView.getText().toString());
        page.searchView.performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cats", search.getStringExtra(DPSearchActivity.EXTRA_WORD));

        // a video without a word has no search bar
        fragment.viewPager.setCurrentItem(1, false);
        // Idling the main looper lets the pager lay out page 1 before its holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, DrawFragmentTest.page(fragment, 1).searchView.getVisibility());
    }

    @Test
    public void theLikeButtonLikesAndUnlikesTheVideoAndTellsTheOtherWidgets() {
        DrawFragment fragment = feed.open(videos());
        DrawItemViewHolder page = DrawFragmentTest.page(fragment, 0);
        final List<Object> posted = new ArrayList<>();
        // The registry is a singleton, and this listener records every posted object in the order
        // it arrives.
        AdPlayerRegistry.getInstance().addListener(posted::add);

        page.likeButton.performClick();
        assertTrue(page.likeButton.isLiked());
        assertEquals("1", page.likeView.getText().toString());
        // The first post is a LikeEvent whose slotIndex is checked as 11.
        assertEquals(11, ((LikeEvent) posted.get(0)).slotIndex);

        // the count and the button stay one state: a tap on the count unlikes
        page.likeView.performClick();
        assertFalse(page.likeButton.isLiked());
        assertEquals("0", page.likeView.getText().toString());
        // One post for the like and one for the unlike.
        assertEquals(2, posted.size());
    }

    @Test
    public void theCommentButtonOpensTheCommentListOverTheFeedWhichHoldsTheFeedUntilClosed() {
        DrawFragment fragment = feed.open(videos());
        DrawItemViewHolder page = DrawFragmentTest.page(fragment, 0);

        page.commentView.performClick();
        // The comment fragment is added through a fragment transaction, which commits only once
        // the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        DrawCommentFragment comment = null;
        for (Fragment f : fragment.getSupportChildFragmentManager().getFragments()) {
            // The comment page is wrapped in a CompatFragment, so the loop unwraps its delegate
            // and checks that the wrapper's view sits in the comment frame.
            if (f instanceof CompatFragment && ((CompatFragment) f).delegate instanceof DrawCommentFragment) {
                comment = (DrawCommentFragment) ((CompatFragment) f).delegate;
                assertEquals(R.id.ttdp_draw_comment_frame, ((View) f.getView().getParent()).getId());
            }
        }
        assertNotNull(comment);
        assertTrue(comment.callback instanceof PreloadPlayerListener);
        // The callback's owner links back to this feed fragment, which is how opening and closing
        // the comment reach the feed.
        assertSame(fragment, ((PreloadPlayerListener) comment.callback).owner.drawFragment);

        // online, the page tells its listener it opened (offline here: connectivity is looked up by a
        // hidden name); while it is open the end of a video does not move the feed on
        comment.callback.onOpen(comment);
        assertSame(comment, fragment.commentFragment);
        // A request to go to the next video, with the comment open, leaves the pager on item 0.
        fragment.pagerAdapter.listener.scrollToNextVideo(true);
        assertEquals(0, fragment.viewPager.getCurrentItem());

        // Closing through the static helper clears the feed's reference, which releases the hold
        // on scrolling.
        DrawCommentFragment.closeComment(comment);
        assertNull(fragment.commentFragment);
    }

    @Test
    public void aFailedVideoShowsRetryWhichAsksForTheNetworkFirst() {
        DrawFragment fragment = feed.open(videos());
        DrawItemViewHolder page = DrawFragmentTest.page(fragment, 0);
        final List<DPToastType> toasts = new ArrayList<>();
        SdkSettings.toastController = new IDPToastController() {
            @Override
            public boolean onToast(Context context, String msg, DPToastType type) {
                toasts.add(type);
                // Returning true claims the toast, and the recorded types are what the retry
                // assertions read.
                return true;
            }
        };

        // An error code of -1 from the player counts as a failed play, which brings up the error
        // view over the cover.
        page.playerView.playerListener.onError(-1, "broken", null);
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        assertEquals(View.VISIBLE, page.coverView.getVisibility());

        // connectivity is looked up by a hidden name: retry takes the offline path, a toast and no reload
        page.errorView.performClick();
        // Exactly one toast, of type NONE, comes from a single retry tap.
        assertEquals(List.of(DPToastType.NONE), toasts);
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        // The line bar stays hidden, so no reload was started.
        assertFalse(page.lineBar.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFinishedVideoMovesTheFeedOnOnlyWhenAutoScrollIsOn() {
        DrawFragment fragment = feed.open(videos());
        DrawItemViewHolder page = DrawFragmentTest.page(fragment, 0);

        // With autoScrollMode at the value the finally block restores, a finished video leaves the
        // pager on item 0.
        page.playerView.playerListener.onCompletion();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fragment.viewPager.getCurrentItem());

        // The settings object is a singleton, so the mode is put back in finally, or later tests
        // would inherit auto-scroll.
        SettingsManager.getInstance().data.autoScrollMode = 1;
        try {
            page.playerView.playerListener.onCompletion();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, fragment.viewPager.getCurrentItem());
        } finally {
            SettingsManager.getInstance().data.autoScrollMode = 0;
        }
    }

    @Test
    public void theShareButtonOpensTheMenuSheetOnceWithTheFeedsActions() {
        DrawFragment fragment = feed.open(videos());
        DrawItemViewHolder page = DrawFragmentTest.page(fragment, 0);

        page.shareView.performClick();
        // The feed keeps the open sheet in its dialog field, which is what the second tap checks
        // against.
        ShareDialog sheet = fragment.dialog;
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertTrue(sheet.shareListener instanceof MenuActionListener);
        // The sheet's actions go to a MenuActionListener tied to this feed fragment.
        assertSame(fragment, ((MenuActionListener) sheet.shareListener).pageHandler.drawFragment);

        // a second tap while it shows opens no other sheet
        page.shareView.performClick();
        // After the second tap the field still holds the first sheet.
        assertSame(sheet, fragment.dialog);
    }
}
