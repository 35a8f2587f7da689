/*
 * Exercises AdLoaderFactory and the AdCacheManager that its loaders fill, with TTAdSdk initialised
 * under Robolectric. The factory's boolean and type number choose the loader class, its ads land
 * in the cache under an EventInfo key, and popping, expiry, refill and bidding tokens are checked
 * on that cache. An IDPAdListener registered under the slot's count records request, success, fail
 * and click callbacks in arrival order. Queued work is run by idling the main looper before each
 * check.
 */
package ad.express.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;
import app.ad.report.AdRecord;
import app.event.bus.AdPlayerRegistry;
import app.feed.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLoaderFactoryTest {
    /**
     * Callback names in arrival order; a failure is stored as "fail " plus its message so tests
     * can match on the prefix.
     */
    private final List<String> events = new ArrayList<>();
    private final IDPAdListener listener = new IDPAdListener() {
        @Override
        public void onDPAdRequest(Map<String, Object> map) {
            events.add("request");
        }

        @Override
        public void onDPAdRequestSuccess(Map<String, Object> map) {
            events.add("success");
        }

        @Override
        public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
            events.add("fail " + msg);
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            events.add("clicked");
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Assigned on the static field directly, before the SDK is initialised or any loader is
        // built.
        AppContextHolder.appContext = app;
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("5001").build());
        // Clears the static instance before each test; the tests rely on getInstance then giving a
        // cache without the previous test's ads, listeners or loaders.
        AdCacheManager.instance = null;
    }

    /**
     * Builds the cache key for a slot: action holds the code id and count holds the tag that
     * listeners are registered under, e.g. slot("901", 7) pairs with listeners.put(7, listener).
     */
    private static EventInfo slot(String codeId, int tag) {
        EventInfo info = new EventInfo("feed");
        info.action = codeId;
        info.count = tag;
        return info;
    }

    @Test
    public void feedLoaderFillsTheAdCacheAndPopsAds() {
        EventInfo info = slot("901", 7);
        AdCacheManager.getInstance().listeners.put(7, listener);
        // false with type 3 is expected to give TtFeedAdLoader; below, true with 2 gives
        // ExpressAdLoader and false with 5 gives RewardVideoLoader.
        AdLoadTask loader = new AdLoaderFactory().createAdLoader(false, 3, info, listener);
        assertTrue(loader instanceof TtFeedAdLoader);
        // Read before loading so the later check is relative: one load of three ads must add
        // exactly one fill for "901".
        int fills = AdRecord.fillCount("901");
        List<String> landed = new ArrayList<>();
        // The bus carries other event types too; only the content SDK's AdRecord events, not
        // app.ad.report.AdRecord, are collected, by their key.
        AdPlayerRegistry.getInstance().addListener(event -> {
            if (event instanceof app.content.sdk.core.internal.busevent.AdRecord) {
                landed.add(((app.content.sdk.core.internal.busevent.AdRecord) event).key);
            }
        });

        loader.load();
        // The cache and listener assertions below hold only once the queued main-looper work has
        // run.
        shadowOf(Looper.getMainLooper()).idle();

        // Three ads cached; hasAd with 2 is expected to be true while three are held.
        assertEquals(3, AdCacheManager.getInstance().getAds(info).size());
        assertTrue(AdCacheManager.getInstance().hasAd(info, 2));
        // popAd removes the ad it returns, so the count goes from 3 to 2.
        AdData ad = AdCacheManager.getInstance().popAd(info);
        assertTrue(ad instanceof NativeFeedAd);
        assertNotNull(ad.getAdView());
        assertEquals(2, AdCacheManager.getInstance().getAds(info).size());
        assertEquals(fills + 1, AdRecord.fillCount("901"));
        // the content SDK's bus hears that the code id's ads are in the cache
        assertTrue(landed.contains("901"));
        assertEquals("request", events.get(0));
        assertTrue(events.contains("success"));

        // with fewer than two left the cache is filled again by the slot's loader
        AdCacheManager.getInstance().loaders.put(info, loader);
        AdCacheManager.getInstance().popAd(info);
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: two cached, one more pop leaves 1, which is below two, so the slot's loader runs
        // again and adds three, giving 1 + 3 = 4.
        assertEquals(4, AdCacheManager.getInstance().getAds(info).size());
    }

    @Test
    public void rewardLoaderCachesTheVideoThatShowsOnTheActivity() {
        EventInfo info = slot("905", 11);
        AdLoadTask loader = new AdLoaderFactory().createAdLoader(false, 5, info, listener);
        assertTrue(loader instanceof RewardVideoLoader);

        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        AdData ad = AdCacheManager.getInstance().popAd(info);
        assertTrue(ad instanceof TtRewardVideoItem);

        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class)
                .setup().get();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        // Attaching to the application context must add no view; only an Activity gets one more
        // child in its content frame.
        ad.attach(RuntimeEnvironment.getApplication());
        assertEquals(before, content.getChildCount());
        ad.attach(activity);
        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void expiredAdsLeaveTheCache() {
        EventInfo info = slot("902", 8);
        // A record stamped 31 minutes ago and a fresh one; getAds must keep only the fresh record.
        AdCacheManager.getInstance().addAd(info, new AdLoadRecord(null, System.currentTimeMillis() - 31 * 60_000L));
        AdCacheManager.getInstance().addAd(info, new AdLoadRecord(null, System.currentTimeMillis()));
        assertEquals(1, AdCacheManager.getInstance().getAds(info).size());
        // Same tag 8 but an empty code id finds nothing, so the tag alone does not select the
        // slot's ads.
        assertNull(AdCacheManager.getInstance().popAd(slot("", 8)));
    }

    @Test
    public void biddingExpressLoaderLoadsTheWonAdAndReportsClicks() {
        EventInfo info = slot("903", 9);
        AdCacheManager.getInstance().listeners.put(9, listener);
        AdLoadTask loader = new AdLoaderFactory().createAdLoader(true, 2, info, listener);
        assertTrue(loader instanceof ExpressAdLoader);
        // getAdInfo works from the loader registered in cachedLoaders, and the token it returns
        // starts with the code id and a colon.
        AdCacheManager.getInstance().cachedLoaders.put(info, loader);
        String token = AdCacheManager.getInstance().getAdInfo(info);
        assertTrue(token.startsWith("903:"));

        final List<AdData> loaded = new ArrayList<>();
        final List<String> touches = new ArrayList<>();
        AdLoadRequest request = new AdLoadRequest();
        // The token goes into slotId; bindCallback then delivers three ads once the looper is
        // idled.
        request.slotId = token;
        AdCacheManager.getInstance().bindCallback(info, request, new AdLoadTask.LoadCallback() {
            @Override
            public void onAdsLoaded(List<AdData> ads) {
                loaded.addAll(ads);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                touches.add("error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, loaded.size());
        AdLoadRecord record = (AdLoadRecord) loaded.get(0);
        record.setTouchListener(new AdData.AdTouchListener() {
            @Override
            public void onTouchEnd() {
            }

            @Override
            public void onTouchMove(AdData adData, float xDistance, float yDistance) {
            }

            @Override
            public void onTouchAction(AdData adData, String action, int keyCode) {
            }

            @Override
            public void onClickAd(AdData adData) {
            }

            @Override
            public void onClickView(View view, AdData adData) {
                touches.add("click");
            }

            @Override
            public void onShowView(View view, AdData adData) {
            }
        });
        // One click on the ad view must reach the touch listener exactly once and the
        // IDPAdListener registered under tag 9.
        record.getAdView().performClick();
        assertEquals(1, touches.size());
        assertEquals("click", touches.get(0));
        assertTrue(events.contains("clicked"));
    }

    @Test
    public void biddingRequestWithoutTokenFails() {
        EventInfo info = slot("904", 10);
        AdCacheManager.getInstance().listeners.put(10, listener);
        AdLoadTask loader = new AdLoaderFactory().createAdLoader(true, 2, info, listener);
        final List<String> errors = new ArrayList<>();
        // A plain AdLoadRequest carries no slotId token, and the error arrives before any looper
        // idle: one error, and the listener sees request then fail, two events in all.
        loader.request(new AdLoadRequest(), new AdLoadTask.LoadCallback() {
            @Override
            public void onAdsLoaded(List<AdData> ads) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                errors.add(errorMessage);
            }
        });
        assertEquals(1, errors.size());
        assertEquals(2, events.size());
        assertEquals("request", events.get(0));
        assertTrue(events.get(1).startsWith("fail "));
    }
}
