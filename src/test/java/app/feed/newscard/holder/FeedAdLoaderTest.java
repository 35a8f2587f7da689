/*
 * Tests how FeedAdLoader places ad slots into a news page and how it answers a failed request.
 * insertAdPlaceholders puts a Subtitle into the card list wherever a slot falls and the ad cache
 * under the loader's EventInfo still holds an ad. It reports a slot with no ad to the ad listener.
 * loadAds answers the bound NewsListCallback with a page, while the IDPNewsListener hears start
 * and fail. fillSlot stocks the cache, and runUntilAnswered pumps the main looper until the host
 * callback has run.
 */
package app.feed.newscard.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNewsListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.express.loader.AdLoadRecord;
import app.ad.loader.AdCacheManager;
import app.ad.loader.EventInfo;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import app.feed.model.Subtitle;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedAdLoaderTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;
    private final List<List> pages = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private boolean answered;

    /**
     * Records every page the loader hands back, null included, and flags that an answer came.
     */
    private final NewsListCallback host = new NewsListCallback() {
        @Override
        public void onListLoaded(boolean hasMore, List news) {
            pages.add(news);
            answered = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Each loader gets fresh params whose listener writes its request events to the events list.
     * It is bound to the host so its answers reach pages.
     */
    private FeedAdLoader loader() {
        FeedAdLoader loader = new FeedAdLoader();
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain();
        params.mListener = new IDPNewsListener() {
            @Override
            public void onDPRequestStart(Map<String, Object> map) {
                events.add("start");
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                events.add("success " + list.size());
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                events.add("fail");
            }
        };
        loader.params = params;
        loader.bind(host);
        return loader;
    }

    /**
     * Up to 1000 rounds of 100 ms looper time and a 10 ms sleep, stopping once the host has
     * answered.
     */
    private void runUntilAnswered() throws InterruptedException {
        for (int i = 0; i < 1000 && !answered; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Gives the loader its ad slot under the code id, with that many ads in the cache. */
    private static void fillSlot(FeedAdLoader loader, String codeId, int ads) {
        EventInfo slot = new EventInfo("news");
        slot.action = codeId;
        // The ads below are added under the same EventInfo object the loader was given.
        loader.setRequest(slot);
        for (int i = 0; i < ads; i++) {
            // Each record holds a null ad and the current time.
            AdCacheManager.getInstance().addAd(slot, new AdLoadRecord(null, System.currentTimeMillis()));
        }
    }

    private static FeedItem item(String title) {
        FeedItem item = new FeedItem();
        item.title = title;
        return item;
    }

    @Test
    public void anAdSlotGoesAfterTheFirstCardsWhenTheCacheHoldsAnAdAndAMissingAdIsReported() {
        List<Map<String, Object>> fillFails = new ArrayList<>();
        FeedAdLoader loader = loader();
        loader.params.mAdListener = new IDPAdListener() {
            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                fillFails.add(map);
            }
        };
        fillSlot(loader, "code-1", 1);

        // Five cards and one ad give a, b, slot, c, d, e, six entries in all.
        List<Object> cards = loader.insertAdPlaceholders(List.of(item("a"), item("b"), item("c"), item("d"), item("e")));

        assertEquals(6, cards.size());
        assertEquals("b", ((FeedItem) cards.get(1)).title);
        assertTrue(cards.get(2) instanceof Subtitle);
        assertEquals("c", ((FeedItem) cards.get(3)).title);
        // the second slot finds no second ad: the fill failure is reported once
        assertEquals(1, fillFails.size());
    }

    @Test
    public void afterTheFirstAndTheMiddleSlotsTheNextAdComesOnceAnIntervalOfCardsHasPassed() {
        FeedAdLoader loader = loader();
        fillSlot(loader, "code-3", 3);

        // Nine cards and three ads give a, b, slot, c, slot, d, e, f, g, slot, h, i, so four cards
        // separate the second and third slots.
        List<Object> cards = loader.insertAdPlaceholders(List.of(item("a"), item("b"), item("c"), item("d"),
                item("e"), item("f"), item("g"), item("h"), item("i")));

        // first slot after three cards, the middle one straight after, then one every fifth place
        assertTrue(cards.get(2) instanceof Subtitle);
        assertTrue(cards.get(4) instanceof Subtitle);
        assertEquals("g", ((FeedItem) cards.get(8)).title);
        assertTrue(cards.get(9) instanceof Subtitle);
        assertEquals("h", ((FeedItem) cards.get(10)).title);
    }

    @Test
    public void onTheFirstPageTheFirstAdSlotComesAfterTheLeadingLockedCards() {
        FeedAdLoader loader = loader();
        fillSlot(loader, "code-1", 1);
        List<FeedItem> page = List.of(item("a"), item("b"), item("c"), item("d"));
        for (FeedItem locked : page.subList(0, 3)) {
            locked.locked = true;
        }

        // With a, b and c locked, the slot moves from index 2 to index 3, after c.
        List<Object> cards = loader.insertAdPlaceholders(page);

        assertEquals("c", ((FeedItem) cards.get(2)).title);
        assertTrue(cards.get(3) instanceof Subtitle);
    }

    @Test
    public void aRequestWithoutNetworkGivesTheFeedNoPageAndTellsTheListener() throws Exception {
        // the connectivity service's name is hidden, so the content API finds no network
        FeedAdLoader loader = loader();

        loader.loadAds(false, "news_hot", 1);
        runUntilAnswered();

        // One null page, start then fail, the loading flag cleared, and nothing reached the mock
        // server.
        assertEquals(1, pages.size());
        assertNull(pages.get(0));
        assertEquals(List.of("start", "fail"), events);
        assertTrue(!loader.loading);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aRefreshOfAFeedWithoutAListenerStillAnswersTheFeed() throws Exception {
        // No listener is set on these params, so only the host's answer shows the request ended.
        FeedAdLoader loader = new FeedAdLoader();
        loader.params = DPWidgetNewsParams.obtain();
        loader.bind(host);

        // The first argument is true, asking for a refresh, yet the host still gets a null page
        // and loading is cleared.
        loader.loadAds(true, "news_hot", 1);
        runUntilAnswered();

        assertEquals(1, pages.size());
        assertNull(pages.get(0));
        assertTrue(!loader.loading);
    }
}
