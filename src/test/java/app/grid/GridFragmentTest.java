/*
 * Drives a grid fragment through a failed first page, a delivered page, a tap and player like and
 * dislike events. Each listener callback is recorded in events so later assertions can check which
 * ones fired. FeedHost starts the activity whose container receives the fragment. The second test
 * checks that the presenter alone finishes a page request when no grid params are set.
 */
package app.grid;

import static app.feed.core.FeedHost.CONTAINER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.bitmap.util.AppInfo;
import app.dp.sdk.core.main.event.DislikeEvent;
import app.dp.sdk.core.main.event.LikeEvent;
import app.event.bus.AdPlayerRegistry;
import app.feed.core.FeedHost;
import app.feed.model.FeedItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridFragmentTest {

    /**
     * Each listener callback appends one string; the failure entry carries its code, as in "fail
     * -4".
     */
    final List<String> events = new ArrayList<>();

    /**
     * Builds an item whose sortOrder is the given id and whose title is the text shown on its
     * card; all other fields keep their defaults.
     */
    static FeedItem video(int id, String title) {
        FeedItem item = new FeedItem();
        item.sortOrder = id;
        item.title = title;
        return item;
    }

    @Test
    public void gridFailsOfflineThenShowsLoadedVideosAndATapOpensThePlayer() {
        FragmentActivity activity = FeedHost.start();
        GridFragment grid = new GridFragment();
        grid.gridParams = DPWidgetGridParams.obtain().scene("grid").listener(new IDPGridListener() {
            @Override
            public void onDPRequestStart(Map<String, Object> map) {
                events.add("start");
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                events.add("fail " + code);
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                events.add("click");
            }

            @Override
            public void onDPClientShow(Map<String, Object> map) {
                events.add("shown");
            }

            @Override
            public void onDPRefreshFinish() {
                events.add("refreshed");
            }
        });
        // The fragment added is the one grid.getFragment() returns, committed synchronously into
        // FeedHost's container.
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, grid.getFragment()).commitNow();
        // the connectivity service is looked up by a hidden name: the first page fails as offline (-4)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // One second of looper time lets the first request run and fail, so the error view is
        // shown and the listener has seen start, the -4 failure and the show callback.
        assertEquals(View.VISIBLE, grid.errorView.getVisibility());
        assertTrue(events.contains("start"));
        assertTrue(events.contains("fail -4"));
        assertTrue(events.contains("shown"));

        FeedItem first = video(7, "cat clip");
        // The items are wrapped in an ArrayList, giving a modifiable list rather than the fixed
        // one List.of returns.
        grid.onDataLoaded(0, true, false, new ArrayList<>(List.of(first, video(8, "dog clip"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.adapter.getItemCount());
        assertEquals(View.GONE, grid.errorView.getVisibility());
        assertTrue(events.contains("refreshed"));

        // Measures and lays out the recycler view at 1080x1920 so view holders exist; otherwise
        // findViewHolderForAdapterPosition would find none.
        grid.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.recyclerView.layout(0, 0, 1080, 1920);
        View card = grid.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("cat clip", ((TextView) card.findViewById(R.id.ttdp_grid_item_desc)).getText().toString());

        // The tap stores the tapped item in the player activity's static field and starts that
        // activity, and the shadow application records the intent.
        card.performClick();
        assertSame(first, DPDrawPlayActivity.oo0OoO);
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(events.contains("click"));

        // a like in the player shows on the tapped card; a dislike there removes it
        first.likes = 3;
        // The event's slotIndex 7 equals the tapped item's sortOrder, and the like count set just
        // before is 3; the card text must begin with AppInfo.formatCount(3, 2).
        LikeEvent like = new LikeEvent();
        like.slotIndex = 7;
        AdPlayerRegistry.getInstance().register(like);
        assertTrue(((TextView) card.findViewById(R.id.ttdp_grid_item_like)).getText().toString()
                .startsWith(AppInfo.formatCount(3, 2)));
        // The dislike names the first item by reference, and the adapter drops from 2 items to 1.
        DislikeEvent dislike = new DislikeEvent();
        dislike.feed = first;
        AdPlayerRegistry.getInstance().register(dislike);
        assertEquals(1, grid.adapter.getItemCount());

        // in the two-column style the player's next video takes the disliked card's place
        grid.gridParams.mCardStyle = 2;
        DislikeEvent replaced = new DislikeEvent();
        replaced.feed = video(8, "dog clip");
        replaced.nextFeed = video(9, "bird clip");
        AdPlayerRegistry.getInstance().register(replaced);
        assertEquals(List.of(replaced.nextFeed), grid.adapter.items);
    }

    @Test
    public void aPresenterWithoutGridParamsStillRequestsItsPage() {
        // The presenter has only a channel, with no grid params. After loadAds(false) and one
        // second of looper time, its loading flag must be cleared, showing the request ran to its
        // end.
        DrawGridPresenter presenter = new DrawGridPresenter();
        presenter.channel = "grid";
        presenter.loadAds(false);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(presenter.loading);
    }
}
