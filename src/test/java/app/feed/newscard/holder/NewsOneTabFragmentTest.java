/*
 * Drives NewsOneTabFragment inside the activity FeedHost starts. It checks which holder each card
 * gets, the ad slot, clicks opening the draw player, appending versus refreshing, dislike, the
 * app's news filter, likes from detail pages, exposure timing and the offline error page. Pages
 * are fed straight into onListLoaded, so no server is involved. open builds params whose listener
 * records item clicks and finished refreshes, and layout gives the RecyclerView a screen size so
 * its child views exist.
 */
package app.feed.newscard.holder;

import static app.feed.core.FeedHost.CONTAINER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.express.loader.AdLoadRecord;
import app.ad.loader.AdCacheManager;
import app.clicks.ThrottledClickListener;
import app.dp.sdk.core.main.event.LikeEvent;
import app.event.bus.AdPlayerRegistry;
import app.feed.content.core.widget.view.dislike.DislikeManager;
import app.feed.core.FeedHost;
import app.feed.model.FeedItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsOneTabFragmentTest {
    /**
     * Maps passed to onDPNewsItemClick, one per click.
     */
    final List<Map<String, Object>> clicks = new ArrayList<>();
    int refreshesFinished;

    /**
     * commitNow and the idle run the fragment's view creation and its first load before the test
     * touches its fields.
     */
    NewsOneTabFragment open(String adCodeId) {
        FragmentActivity activity = FeedHost.start();
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mNewsListAdCodeId = adCodeId;
        params.mListener = new IDPNewsListener() {
            @Override
            public void onDPNewsItemClick(Map<String, Object> map) {
                clicks.add(map);
            }

            @Override
            public void onDPRefreshFinish() {
                refreshesFinished++;
            }
        };
        NewsOneTabFragment fragment = new NewsOneTabFragment(params);
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * createdAt serves as the card's id: the like event and the news filter in later cases find
     * cards by it. The height value and typeId pick the card layout, as the holder checks below
     * show.
     */
    static FeedItem news(long id, int typeId, int height, String title) {
        FeedItem item = new FeedItem();
        item.createdAt = id;
        item.typeId = typeId;
        item.height = height;
        item.format = title;
        item.title = "source " + id;
        return item;
    }

    /**
     * Measures exactly 1080 by 1920 and lays out, so the list binds the cards that fit on screen.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoadedPageShowsItsCardsWithAnAdSlotAndAVideoCardOpensTheDrawPlayer() {
        NewsOneTabFragment fragment = open("news-code");
        // The ad is put in the cache under the fragment's eventInfo first, so insertAdPlaceholders
        // finds an ad for the slot.
        AdCacheManager.getInstance().addAd(fragment.eventInfo, new AdLoadRecord(null, System.currentTimeMillis()));
        FeedAdLoader loader = (FeedAdLoader) fragment.binder;
        List<FeedItem> page = List.of(news(1, 0, 1, "big"), news(2, 0, 2, "three"), news(3, 0, 0, "text"), news(4, 49, 0, "clip"));

        // the loader answers the feed with the page, an ad slot before the third card; online the
        // layout's loading view shows until then (offline, as here, the start already hid it)
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.onListLoaded(true, loader.insertAdPlaceholders(page));
        layout(fragment.recyclerView);

        assertEquals(5, fragment.adapter.getItemCount());
        // With typeId 0, heights 1, 2 and 0 give the big-image, three-image and no-image holders,
        // while typeId 49 gives the video holder, and the slot sits at index 2.
        assertTrue(fragment.adapter.itemStore.items.get(0) instanceof NewsBigImageHolder);
        assertTrue(fragment.adapter.itemStore.items.get(1) instanceof NewsThreeImageHolder);
        assertTrue(fragment.adapter.itemStore.items.get(2) instanceof NewsAdHolder);
        assertTrue(fragment.adapter.itemStore.items.get(3) instanceof NewsNoImageHolder);
        assertTrue(fragment.adapter.itemStore.items.get(4) instanceof NewsVideoHolder);
        View first = fragment.layoutManager.findViewByPosition(0);
        assertEquals("big", ((TextView) first.findViewById(R.id.ttdp_news_title)).getText().toString());
        assertTrue(first.findViewById(R.id.ttdp_news_big_image).getHeight() > 0);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        // the refresh toast tells how many items came
        assertTrue(fragment.toastButton.getText().toString().contains("5"));
        assertTrue(fragment.toastButton.getLayoutParams().width > 0);

        // the window is shorter than the list: the video card is scrolled to
        fragment.recyclerView.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the last click time keeps the throttled listener from dropping this click.
        ThrottledClickListener.lastClickTime = 0;
        // The click starts DPDrawPlayActivity with the clicked item in its static field, calls
        // onDPNewsItemClick once and marks the item expanded.
        fragment.layoutManager.findViewByPosition(4).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page.get(3), DPDrawPlayActivity.oo0OoO);
        assertEquals(1, clicks.size());
        assertTrue(page.get(3).expanded);

        // the next page is appended; a refresh replaces the list
        fragment.onListLoaded(false, new ArrayList<>(List.of(news(5, 0, 0, "more"))));
        assertEquals(6, fragment.adapter.getItemCount());
        // Marking the pull as running lets the check below see that a refresh ends it.
        fragment.refreshLayout.refreshing = true;
        int finished = refreshesFinished;
        // true replaces everything with the single fresh card.
        fragment.onListLoaded(true, new ArrayList<>(List.of(news(6, 0, 0, "fresh"))));
        assertEquals(1, fragment.adapter.getItemCount());
        // the pull is over, the app hears it: the next pull refreshes again
        assertFalse(fragment.refreshLayout.refreshing);
        assertEquals(finished + 1, refreshesFinished);
    }

    @Test
    public void dislikingACardRemovesItFromTheList() {
        NewsOneTabFragment fragment = open("");
        FeedItem locked = news(3, 0, 0, "locked");
        locked.locked = true;
        // The locked third card is the one checked for its stick mark.
        fragment.onListLoaded(true, new ArrayList<>(List.of(news(1, 0, 0, "one"), news(2, 0, 0, "two"), locked)));
        layout(fragment.recyclerView);
        // a locked card shows its stick mark and cannot be disliked
        View lockedCard = fragment.layoutManager.findViewByPosition(2);
        assertEquals(View.VISIBLE, lockedCard.findViewById(R.id.ttdp_news_stick).getVisibility());
        assertEquals(View.GONE, lockedCard.findViewById(R.id.ttdp_news_item_dislike).getVisibility());
        assertEquals(View.GONE, fragment.layoutManager.findViewByPosition(0).findViewById(R.id.ttdp_news_stick).getVisibility());

        View dislike = fragment.layoutManager.findViewByPosition(0).findViewById(R.id.ttdp_news_item_dislike);
        // the card's dislike mark shows
        assertTrue(((android.widget.ImageView) dislike).getDrawable().getIntrinsicWidth() > 0);
        // The click opens the dislike popup and clicking its content confirms. The new layout then
        // shows the list with "one" gone and the popup closed.
        dislike.performClick();
        DislikeManager.getInstance().popupWindow.getContentView().performClick();
        layout(fragment.recyclerView);

        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("two", ((FeedItem) fragment.adapter.items.get(0)).format);
        assertFalse(DislikeManager.getInstance().popupWindow.isShowing());
    }

    @Test
    public void theAppsNewsFilterTakesTheNewsItNamesOutOfALoadedPage() throws Exception {
        NewsOneTabFragment fragment = open("");
        List<Integer> asked = new ArrayList<>();
        // The listener is replaced after open, so only this test's loaded page reaches the filter.
        fragment.params.mListener = new IDPNewsListener() {
            @Override
            public List<Long> onDPNewsFilter(List<Long> news) {
                asked.add(news.size());
                return List.of(2L);
            }
        };
        // the removal is reported under the list's channel category, which the host's params give
        fragment.feedCache.contentId = "news";
        fragment.onListLoaded(true, new ArrayList<>(List.of(news(1, 0, 0, "one"), news(2, 0, 0, "two"))));

        // the filter runs on the task pool and takes the named news out on the main thread
        for (int i = 0; i < 100 && fragment.adapter.getItemCount() > 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The filter saw both ids in one call and returned 2, the id of the "two" card.
        assertEquals(List.of(2), asked);
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("one", ((FeedItem) fragment.adapter.items.get(0)).format);
    }

    @Test
    public void aLikeOnADetailPageMarksTheListCardLikedWhereTheDetailPageReadsIt() {
        NewsOneTabFragment fragment = open("");
        FeedItem card = news(7, 0, 0, "liked");
        fragment.onListLoaded(true, new ArrayList<>(List.of(card)));

        LikeEvent like = new LikeEvent();
        // itemId 7 matches the card's createdAt. Registering the event delivers it at once, since
        // the card is checked straight after.
        like.itemId = 7;
        like.liked = true;
        AdPlayerRegistry.getInstance().register(like);

        // the detail pages read and write an item's like state as FeedItem.enabled
        assertTrue(card.enabled);
    }

    @Test
    public void aGlanceUnderASecondDoesNotCountTowardsTheCardsNextExposure() throws Exception {
        NewsOneTabFragment fragment = open("");
        // Marking and then reporting right away measures almost nothing. The 1.1 s sleep falls
        // between the first report and the second mark, and the stored duration under 1000 ms
        // shows that gap is not added.
        fragment.markItemExposed(0);
        fragment.reportExposureDuration(0);
        Thread.sleep(1100);

        fragment.markItemExposed(0);
        fragment.reportExposureDuration(0);
        assertTrue(fragment.mExposureDurations.get(0) < 1000);
    }

    @Test
    public void withoutNetworkTheFeedShowsItsErrorPageAndARetryShowsTheErrorToastForAWhile() {
        // the connectivity service's name is hidden, so the feed always finds itself offline
        NewsOneTabFragment fragment = open("");

        // Opening the fragment already failed its load: the error page shows, the loading view is
        // hidden, and no load counts as started.
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertFalse(fragment.loadingStarted);

        // A click on the error page retries. The toast appears with text and is hidden once 1.6 s
        // of looper time have passed.
        fragment.errorView.performClick();
        assertEquals(View.VISIBLE, fragment.errorToastLayout.getVisibility());
        assertFalse(fragment.toastButton.getText().toString().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, fragment.errorToastLayout.getVisibility());
    }
}
