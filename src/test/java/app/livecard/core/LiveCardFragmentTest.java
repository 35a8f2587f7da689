/*
 * Runs LiveCardFragment inside the FeedHost test activity and follows its views through an offline
 * error, a failed load-more, an ad served into its ad slot, a loaded page and exposure reporting.
 * The first test initializes the ad SDK if needed and clears AdCacheManager's shared instance. It
 * then gives the card parameters whose listener records request failures and refresh completion
 * into events. The second test starts a card with no parameters and checks that it still shows its
 * error view and settles after a scroll.
 */
package app.livecard.core;

import static app.feed.core.FeedHost.CONTAINER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ad.express.loader.AdLoaderFactory;
import app.ad.loader.AdCacheManager;
import app.feed.core.FeedHost;
import app.feed.model.FeedItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveCardFragmentTest {

    final List<String> events = new ArrayList<>();

    @Test
    public void liveCardFailsOfflineThenShowsLiveRoomsWithTheAdTheAdLayerServed() {
        FragmentActivity activity = FeedHost.start();
        // Guarded so that a second run in the same process does not initialize the SDK again.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(activity.getApplication(), new TTAdConfig.Builder().appId("5001").build());
        }
        // Cleared so that this card does not start with an AdCacheManager instance left by an
        // earlier test.
        AdCacheManager.instance = null;

        LiveCardFragment card = new LiveCardFragment();
        card.params = DPWidgetLiveCardParams.obtain().scene("live").listener(new IDPDrawListener() {
            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                events.add("fail " + code);
            }

            @Override
            public void onDPRefreshFinish() {
                events.add("refreshed");
            }
        });
        card.params.mLiveCardCodeId = "801";
        // commitNow attaches the fragment synchronously; idling the looper then runs whatever the
        // fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, card.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // the connectivity service is looked up by a hidden name: the card shows its offline error
        assertEquals(View.VISIBLE, card.errorView.getVisibility());
        // Once the error view shows, the loading view is hidden.
        assertEquals(View.GONE, card.loadingView.getVisibility());

        // loading more fails as offline (-4): the listener hears it and the error toast shows, then hides
        card.refreshLayout.pushToLoad();
        // 600 ms of looper time lets the failed load reach the listener with code -4 and show the
        // toast. Two more seconds later the toast has hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertTrue(events.contains("fail -4"));
        assertEquals(View.VISIBLE, card.errorToastLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, card.errorToastLayout.getVisibility());

        // the ad layer fills the card's ad slot; a loaded page of live rooms shows with the ad
        new AdLoaderFactory().createAdLoader(false, 3, card.liveCardRequest, null).load();
        shadowOf(Looper.getMainLooper()).idle();
        // A single loaded item with sortOrder 5 is passed wrapped in an ArrayList, so the card
        // receives a mutable list rather than the immutable List.of result. The adapter then holds
        // two entries, and the listener hears refreshed.
        FeedItem live = new FeedItem();
        live.typeId = 1871;
        live.sortOrder = 5;
        live.title = "room";
        card.onLoaded(true, new ArrayList<>(List.of(live)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, card.adapter.getItemCount());
        assertTrue(events.contains("refreshed"));
        // The recycler is measured and laid out by hand at 1080 by 1920, so position 1 has a view
        // holder to inspect.
        card.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        card.recyclerView.layout(0, 0, 1080, 1920);
        // The view at position 1 holds the ad card frame, which must be visible with exactly one
        // child.
        View item = card.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        FrameLayout adCard = item.findViewById(R.id.ttdp_live_card_item_ad_card);
        assertEquals(View.VISIBLE, adCard.getVisibility());
        assertEquals(1, adCard.getChildCount());
        // After recordExposure(1), cardIds holds 5, the loaded item's sortOrder, at index 1.
        card.recordExposure(1);
        assertEquals(Long.valueOf(5), card.cardIds.get(1));
        // the card stands on screen: its exposure was reported, once
        assertEquals(1, card.reporter.showCount);
    }

    @Test
    public void aCardWithoutParametersStartsAndTakesAScroll() {
        FragmentActivity activity = FeedHost.start();
        LiveCardFragment card = new LiveCardFragment();
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, card.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Without parameters the card also ends on its error view.
        assertEquals(View.VISIBLE, card.errorView.getVisibility());

        // smoothScrollBy starts an animated scroll; one second of looper time lets it finish,
        // leaving the list idle.
        card.recyclerView.smoothScrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, card.recyclerView.getScrollState());
    }
}
