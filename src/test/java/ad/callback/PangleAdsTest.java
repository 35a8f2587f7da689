/*
 * Robolectric tests for another ad SDK's loaders, listeners and managers. Each test wires them the
 * way the adapter's open path does, so every load, show, click, close and failure path is
 * exercised. setUp initializes the SDK and builds an Activity before each test, and clickThenClose
 * produces the clicked and closed events that most tests expect. Bid resolution, invalid rewards,
 * and empty or extras-less responses are tested by calling the callbacks directly.
 */
package ad.callback;

import static ads.adapter.base.AdModuleRule.findText;
import static ads.adapter.base.AdModuleRule.host;
import static ads.adapter.base.AdModuleRule.placed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import ads.sdk.core.app.reward.RewardState;
import app.asset.loader.StringCodec;

/** The Pangle loaders and listeners as HeadlineAdapter drives them, over the Pangle stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PangleAdsTest {
    @Rule
    public final AdModuleRule module = new AdModuleRule();
    private final List<String> events = module.events;
    /**
     * A fresh Activity from setUp for each test; shown ads attach to its decor view, where
     * clickThenClose searches.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // What HeadlineAdapter.loadAdSource does with the app id of the ad config.
        AdSdkInitializer.getInstance().init("pangle-app");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The expected lists put clicked before closed, so the label's parent is clicked first and the
     * "×" label after it.
     */
    private void clickThenClose() {
        TextView close = findText(activity.getWindow().getDecorView(), "×");
        ((View) close.getParent()).performClick();
        close.performClick();
    }

    @Test
    public void rewardVideoLoadsShowsAndRewardsWhenItIsWatchedToTheEnd() {
        RewardState.setRewarded(false);
        RewardVideoLoader loader = new RewardVideoLoader();
        AdRequest request = placed(401, StringCodec.decode(new byte[]{}, 128), "pangle-reward");
        loader.loadAd(request);
        // Runs three seconds of looper time so that delayed load callbacks have also fired.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        // HeadlineAdapter.openAD for a reward video
        TTRewardVideoAd ad = loader.adCache.get(request.getId());
        // The listener holds the loader and the request, so closing can report the state and drop
        // the cached ad, as the null check below confirms.
        ad.setRewardAdInteractionListener(new RewardVideoListener(loader, request, ad));
        activity.runOnUiThread(new RewardVideoShower(ad));
        ShadowLooper.idleMainLooper();
        clickThenClose();

        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(RewardState.isRewarded());
        assertEquals(null, loader.adCache.get(request.getId()));
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void fullScreenVideoLoadsAndIsShownOnTheActivityUntilClosed() {
        FullScreenVideoLoader loader = new FullScreenVideoLoader();
        AdRequest request = placed(402, "interstitial", "pangle-fullscreen");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        // HeadlineAdapter.openAD for a full-screen video
        TTFullScreenVideoAd ad = loader.cacheStore.get(request.getId());
        // The listener gets the loader so that closing clears the cache entry checked at the end.
        ad.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(loader, request));
        ad.showFullScreenVideoAd(activity);
        ShadowLooper.idleMainLooper();
        clickThenClose();

        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
        assertEquals(null, loader.cacheStore.get(request.getId()));
    }

    @Test
    public void feedAdIsHandedToTheMediationAsANativeAd() {
        NativeFeedLoader loader = new NativeFeedLoader();
        AdRequest request = placed(403, "msg", "pangle-feed");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();

        // A feed ad stays cached and is also exposed as the request's native ad.
        assertNotNull(loader.feedAds.get(request.getId()));
        assertNotNull(request.getNativeAd());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "native"), events);
    }

    @Test
    public void anEmptyCodeIdFailsThroughTheErrorPath() {
        RewardVideoLoader rewardLoader = new RewardVideoLoader();
        AdRequest reward = placed(404, "reward", "");
        rewardLoader.loadAd(reward);
        AdRequest fullScreen = placed(405, "interstitial", "");
        new FullScreenVideoLoader().loadAd(fullScreen);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(AdRequest.STATE_FAILED, reward.getState());
        assertEquals(AdRequest.STATE_FAILED, fullScreen.getState());
        assertEquals(null, rewardLoader.adCache.get(reward.getId()));
    }

    @Test
    public void splashIsLoadedThenShownAndClosedWhenDismissed() {
        SplashAdManager manager = new SplashAdManager();
        AdRequest request = placed(406, "splash", "pangle-splash");
        manager.loadSplashAd2(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        // HeadlineAdapter.openAD for a splash: the ad's view goes in the host, the manager listens
        CSJSplashAd ad = manager.adCache.get(request.getId());
        // The request is set on the manager before the splash listener is attached, since the
        // listener receives only the manager.
        manager.currentRequest = request;
        FrameLayout container = new FrameLayout(activity);
        // The host prepares the container for a splash before the ad's view is added to it.
        host(activity).handleViewAction(container, "splash");
        container.addView(ad.getSplashView());
        ad.setSplashAdListener(new SplashAdCallback(manager));
        ShadowLooper.idleMainLooper();
        clickThenClose();

        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void expressBannerIsRenderedIntoTheHost() {
        NativeExpressAdCache cache = new NativeExpressAdCache();
        AdRequest request = placed(407, "banner", "pangle-banner");
        // Asks for one ad of 320 by 55 at the request's code id.
        AdSlot slot = new AdSlot.Builder().setCodeId(request.getPosId()).setAdCount(1)
                .setExpressViewAcceptedSize(320, 55).build();
        // HeadlineAdapter.openAD for a banner that does not bid
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(slot,
                new NativeExpressLoadListener(cache, request, host(activity)));
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.findViewById(com.yzs.dorsalin.R.id.fyo));
        assertNotNull(cache.viewCache.get(request.getId()));
        assertEquals(AdRequest.STATE_OPENED, request.getState());
        assertTrue(events.contains("open SUCCESS"));

        // closing it is a choice in the dislike dialog, whose callback drops the banner
        findText(activity.getWindow().getDecorView(), "×").performClick();
        assertNull(cache.viewCache.get(request.getId()));
        assertEquals(AdRequest.STATE_DONE, request.getState());
    }

    @Test
    public void aBidBelowTheFloorLosesAndDropsTheAdAWinningBidMakesItShowable() {
        RewardVideoLoader loader = new RewardVideoLoader();
        AdRequest losing = placed(408, "reward", "pangle-bid");
        AdRequest winning = placed(409, "reward", "pangle-bid");
        loader.loadAd(losing);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        loader.loadAd(winning);
        ShadowLooper.idleMainLooper();
        // Clearing here keeps the load events out of the bid assertions.
        events.clear();

        for (AdRequest request : List.of(losing, winning)) {
            request.putParam(AdRequest.KEY_BID_FLOOR, "300");
            request.setBidCallback(new BiddingCallback(new AdLoadListener(loader, request)));
        }
        losing.setEcpm(299);
        winning.setEcpm(300);

        assertEquals(null, loader.adCache.get(losing.getId()));
        assertNotNull(loader.adCache.get(winning.getId()));
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED), events);
    }

    @Test
    public void expressFeedIsRenderedAndHandedToTheMediationAsANativeAd() {
        NativeExpressLoader loader = new NativeExpressLoader();
        AdRequest request = placed(410, "native", "pangle-express");
        // the width the placement asks for; 0 takes the width measured for ads
        request.putParam(app.codec.text.cipher.impl.StringDecoder.decodeString(new byte[]{}, 161), "0");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();

        assertNotNull(loader.loadedAds.get(request.getId()));
        assertNotNull(request.getNativeAd().getMediaView());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "native"), events);
    }

    @Test
    public void aRewardThePlatformFindsInvalidIsNotGranted() {
        RewardState.setRewarded(false);
        AdRequest request = placed(411, StringCodec.decode(new byte[]{}, 128), "pangle-reward");
        new RewardVideoListener(new RewardVideoLoader(), request, null).onRewardVerify(false, 0, "", 0, "");
        assertFalse(RewardState.isRewarded());
    }

    @Test
    public void answersWithoutAnAdOrWithoutItsBidExtrasFailTheRequest() {
        AdRequest express = placed(412, "native", "pangle-express");
        // An empty list of express ads counts as a failed load.
        new ExpressLoadListener(express).onNativeExpressAdLoad(new ArrayList<>());
        assertEquals(AdRequest.STATE_FAILED, express.getState());

        // a bidding splash whose rendered ad has no extras map
        AdRequest splash = placed(413, "splash", "pangle-splash");
        splash.putParam(AdRequest.KEY_BIDDING, "true");
        // A proxy whose every method returns null gives a splash ad with no extras map; because
        // the request is marked as bidding, that response must fail.
        CSJSplashAd noExtras = (CSJSplashAd) Proxy.newProxyInstance(CSJSplashAd.class.getClassLoader(),
                new Class<?>[]{CSJSplashAd.class}, (proxy, method, args) -> null);
        new SplashLoadListener(new SplashAdManager(), splash).onSplashRenderSuccess(noExtras);
        assertEquals(AdRequest.STATE_FAILED, splash.getState());
    }
}
