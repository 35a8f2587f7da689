/*
 * Robolectric tests for the two comment pages: DrawCommentFragment for replies and
 * DrawCommentFragment2 for the comment list, each hosted in the activity that FeedHost.start
 * returns. Each test attaches its fragment to CONTAINER and idles the main looper so the views
 * exist. It then checks which of the web view, error view and loading layout are visible. Next it
 * calls the page's web callback directly to simulate the page finishing, starting or failing.
 * Finally it clicks close and advances the looper by a second, so the slide-out finishes and the
 * listener hears close.
 */
package app.draw.comment;

import static app.feed.core.FeedHost.CONTAINER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.feed.core.FeedHost;
import app.feed.model.FeedItem;
import feed.fragment.BaseWidget;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DrawCommentFragmentTest {

    @Test
    public void replyPageLoadsItsUrlAndShowsTheErrorViewOnlyForItsOwnPage() {
        FragmentActivity activity = FeedHost.start();
        final List<String> events = new ArrayList<>();
        // The last argument, 3, is the comment count that the title shows as 3 comments.
        DrawCommentFragment fragment = DrawCommentFragment.newInstance(true, new FeedItem(), "draw", "http://127.0.0.1/comments/1", 3);
        fragment.compactMode = true;
        // Records open and close calls. The list stays empty until the close button runs.
        fragment.callback = new DrawCommentFragment2.FragmentListener() {
            @Override public void onClose(BaseWidget f) { events.add("close"); }
            @Override public void onOpen(BaseWidget f) { events.add("open"); }
        };
        fragment.attachTo(activity.getSupportFragmentManager(), null, CONTAINER);
        shadowOf(Looper.getMainLooper()).idle();

        // the connectivity service is looked up by a hidden name, so the page counts as offline
        assertNotNull(fragment.webView);
        assertEquals(View.GONE, fragment.webView.getVisibility());
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertEquals(List.of(), events);
        assertEquals(View.GONE, fragment.dividerLine.getVisibility());
        // the title counts the item's comments
        assertEquals("3 comments", fragment.titleView.getText().toString());

        // Finishing the fragment's own URL swaps the error view for the web view.
        fragment.webEventListener.onPageFinished("http://127.0.0.1/comments/1");
        assertEquals(View.GONE, fragment.errorView.getVisibility());
        assertEquals(View.VISIBLE, fragment.webView.getVisibility());
        // An error for a different URL leaves the error view hidden. Only the same error for the
        // page's own URL shows it.
        fragment.webEventListener.onReceivedError("http://127.0.0.1/other", -2, "failed");
        assertEquals(View.GONE, fragment.errorView.getVisibility());
        fragment.webEventListener.onReceivedError("http://127.0.0.1/comments/1", -2, "failed");
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());

        // the close button slides the reply page out, then closes it
        fragment.closeButton.performClick();
        // One second covers the slide-out, and close is reported only after it ends.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(List.of("close"), events);
    }

    @Test
    public void commentListShowsItsErrorViewOfflineAndThePageOnceItStarts() {
        FragmentActivity activity = FeedHost.start();
        final List<String> events = new ArrayList<>();
        // Built with an empty map, then given its item, URL and listener through fields before it
        // is added.
        DrawCommentFragment2 fragment = new DrawCommentFragment2(new HashMap<>());
        fragment.drawItem = new FeedItem();
        fragment.url = "http://127.0.0.1/comments";
        fragment.listener = new DrawCommentFragment2.FragmentListener() {
            @Override public void onClose(BaseWidget f) { events.add("close"); }
            @Override public void onOpen(BaseWidget f) { events.add("open"); }
        };
        // commitNow adds the fragment synchronously, so its views exist before the looper is
        // idled.
        activity.getSupportFragmentManager().beginTransaction()
                .add(CONTAINER, fragment.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // offline (hidden connectivity service name): error shown, loading and page hidden
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        // While the error view shows, the loading layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, fragment.loadingLayout.getVisibility());
        assertEquals(View.GONE, fragment.webView.getVisibility());

        // Unlike the reply page, the list shows its web view as soon as the page starts, not when
        // it finishes.
        fragment.webCallback.onPageStarted("http://127.0.0.1/comments");
        assertEquals(View.GONE, fragment.errorView.getVisibility());
        assertEquals(View.VISIBLE, fragment.webView.getVisibility());
        fragment.webCallback.onReceivedError("http://127.0.0.1/comments", -2, "failed");
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());

        // the close button slides the list out, then closes it
        fragment.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Only close is heard: nothing in either test triggers open.
        assertEquals(List.of("close"), events);
    }
}
