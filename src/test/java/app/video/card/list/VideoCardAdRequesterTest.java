/*
 * Drives the video card widget under Robolectric through a page request that fails offline, an ad
 * loaded into the ad cache, pages handed straight to VideoCardLoadCallback, and then a tap and a
 * swipe that start DPDrawPlayActivity. The draw listener writes into events, which is the
 * callback's own answers list, so entries from both sides land in one list. Apart from the first
 * entry, the assertions check only that an entry is present, not where it sits. Queued main-thread
 * work is run by idling the main looper after each asynchronous step, because requests, ad results
 * and view updates only finish when that work runs. Each test sets the static context holder and
 * nulls the cache singleton before it starts.
 */
package app.video.card.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.WidgetAnswers;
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

import ad.express.loader.AdLoaderFactory;
import app.ad.loader.AdCacheManager;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoCardAdRequesterTest {

    /**
     * Collects what the widget hands back. Its answers list is aliased as events so the listener
     * below appends to the same list.
     */
    final WidgetAnswers callback = new WidgetAnswers();
    final List<Object> events = callback.answers;

    /**
     * Builds a bare feed item. sortOrder carries the id and the title is read back later from the
     * rendered card.
     */
    static FeedItem video(int id, String title) {
        FeedItem item = new FeedItem();
        item.sortOrder = id;
        item.title = title;
        return item;
    }

    @Test
    public void videoCardFailsOfflineThenShowsVideosWithAnAdAndATapOpensThePlayer() {
        // The ad and feed code read the application context from this static holder, so it is set
        // before any requester exists.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // Initialises the ad SDK only if it has not already succeeded, so an earlier successful
        // init is not repeated.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("5001").build());
        }
        // Nulling the cache singleton keeps the hasAd check below from seeing an instance left by
        // an earlier test.
        AdCacheManager.instance = null;
        // Records every map the app's ad listener receives.
        List<Map<String, Object>> adRequests = new ArrayList<>();
        // Sets the card's code id and both inner code ids, the two the requester chooses between.
        DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain().scene("card").adVideoCardCodeId("701")
                .adVideoCardInnerCodeId("702").nativeAdVideoCardInnerCodeId("703")
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        adRequests.add(map);
                    }
                })
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRequestStart(Map<String, Object> map) {
                        events.add("start");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        events.add("success");
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                        events.add("fail " + code);
                    }

                    @Override
                    public void onDPLSwipeEnter() {
                        events.add("swipe");
                    }
                });

        // the page request fails as offline (the connectivity service has a hidden name)
        VideoCardAdRequester requester = new VideoCardAdRequester();
        // Starts the page request. The 600 ms idle lets its offline failure reach both the
        // callback and the listener.
        requester.loadAd(params, callback, 1);
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // The listener's start entry is added before any failure, so it is the list's first
        // element.
        assertEquals("start", events.get(0));
        assertTrue(events.contains("error -4"));
        assertTrue(events.contains("fail -4"));
        // with both inner ids set, the player's ads are asked for by the native one
        assertEquals("703", requester.innerRequest.action);
        // the ad layer picks its network by hidden class names (no factory here): fill the card's slot
        // through the Pangle loader of its ad type
        new AdLoaderFactory().createAdLoader(false, 2, requester.feedRequest, null).load();
        // Runs the loader's posted work so the ad is cached under the card's request at slot 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdCacheManager.getInstance().hasAd(requester.feedRequest, 0));
        // the app's ad listener, handed on with the card's ad request, hears of it
        assertFalse(adRequests.isEmpty());

        // A request assembled from the requester's own fields lets the load callback be driven
        // with chosen pages instead of the network.
        VideoCardRequest request = new VideoCardRequest();
        request.params = params;
        request.feedRequest = requester.feedRequest;
        request.sceneCode = requester.sceneCode;
        request.callback = callback;
        // an empty page makes no card: the widget hears -3
        new VideoCardLoadCallback(request, callback, true, 1).onSuccess(new ListResponse());
        assertTrue(events.contains("error -3"));
        // a page of three videos makes the card, with the ad before the third video
        ListResponse response = new ListResponse();
        // Kept so the tap on the second video can be compared with the list the player receives.
        FeedItem second = video(2, "dog");
        response.data = new ArrayList<>(List.of(video(1, "cat"), second, video(3, "bird")));
        // Same request with a three-video page. The idle lets the card build its views and report
        // success.
        new VideoCardLoadCallback(request, callback, true, 1).onSuccess(response);
        shadowOf(Looper.getMainLooper()).idle();
        // the app's listener hears of the page's videos
        assertTrue(events.contains("success"));
        // The -3 from the empty page went only to the callback as an error entry, and the listener
        // never got a fail -3.
        assertFalse(events.contains("fail -3"));

        // The callback's element holds the rendered card.
        VideoCardRecyclerView card = (VideoCardRecyclerView) callback.element.getView();
        // header, three videos, one ad, footer
        assertEquals(6, card.adapter.getItemCount());
        // Measures and lays out at 1080 px wide so the recycler binds holders for positions 2 and
        // 3.
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        card.layout(0, 0, 1080, card.getMeasuredHeight());
        // Position 0 is the header, so position 2 is the second video (dog) and position 3 is the
        // ad slot placed before the third video.
        View videoView = card.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("dog", ((TextView) videoView.findViewById(R.id.ttdp_video_card_item_tv)).getText().toString());
        FrameLayout adFrame = card.recyclerView.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.ttdp_video_card_item_ad_frame);
        // The cached ad's view is the frame's only child.
        assertEquals(1, adFrame.getChildCount());

        // The tap sets DPDrawPlayActivity's static list to the tapped item followed by the card's
        // dataList entry at index 2, then starts the activity.
        videoView.performClick();
        assertEquals(List.of(second, card.dataList.get(2)), DPDrawPlayActivity.oo0OoO);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
        // the player opens on the card's videos from the tapped one on
        DPDrawPlayActivity player = Robolectric.buildActivity(DPDrawPlayActivity.class, started).setup().get();
        // Idling lets the player's fragment build its pager from that static list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(second, card.dataList.get(2)), player.drawFragment.pagerAdapter.items);

        // scrolled (at the screen's width) to its footer and let go, the card opens the player
        int width = ScreenUtils2.screenWidth;
        // Lays the card out again at the width ScreenUtils2 reports instead of 1080.
        card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        card.layout(0, 0, width, card.getMeasuredHeight());
        // scrollBy stops at the list's end, so 100000 px reaches the footer whatever the item
        // widths. The short smooth scroll and stopScroll then take the recycler through a scroll
        // and back to idle, which is the let-go.
        card.recyclerView.scrollBy(100000, 0);
        card.recyclerView.smoothScrollBy(1, 0);
        card.recyclerView.stopScroll();
        // Two seconds covers any delay before the card opens the player.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The swipe-enter reaches the draw listener, and a second player start follows the one
        // already consumed above.
        assertTrue(events.contains("swipe"));
        assertEquals(DPDrawPlayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardWithoutParametersStillRequestsItsPage() {
        // Same static reset as the first test, but without the SDK init and with no params at all.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AdCacheManager.instance = null;
        // With null params there is no listener to hear a failure, so only the callback's error
        // entry is checked.
        new VideoCardAdRequester().loadAd(null, callback, 1);
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // the page request goes out and fails as offline
        assertTrue(events.contains("error -4"));
    }
}
