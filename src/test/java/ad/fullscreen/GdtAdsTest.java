/*
 * Drives the reward video, banner, splash, interstitial and native managers through AdModuleRule,
 * which builds placed AdRequests, wraps the activity as a host and records mediation callbacks
 * into events. Each test loads or preloads a request, idles the main looper and finds the shown
 * StandInAdView under the activity's views. It then clicks and closes that view, checking the
 * request's state and the exact event sequence. The reward tests clear RewardState first and
 * expect it set after the close.
 */
package ad.fullscreen;

import static ads.adapter.base.AdModuleRule.find;
import static ads.adapter.base.AdModuleRule.host;
import static ads.adapter.base.AdModuleRule.placed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.qq.e.ads.StandInAdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import ads.sdk.core.app.reward.RewardState;
import app.asset.loader.StringCodec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtAdsTest {
    @Rule
    public final AdModuleRule module = new AdModuleRule();
    /**
     * The same list the rule fills, so assertions here see every recorded callback in order.
     */
    private final List<String> events = module.events;
    private Activity activity;

    @Before
    public void setUp() {
        // A fresh, fully set-up Activity for each test; the full-screen ads are searched for under
        // its decor view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardVideoLoadsShowsAndRewardsWhenTheUserClosesIt() {
        // Cleared first because RewardState is static and the later assertion needs to see it
        // change.
        RewardState.setRewarded(false);
        RewardVideoManager manager = new RewardVideoManager();
        AdRequest request = placed(301, StringCodec.decode(new byte[]{}, 128), "gdt-reward");
        manager.queueAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());
        // a second request for the code id waits until the loaded video has been shown and closed
        AdRequest next = placed(304, StringCodec.decode(new byte[]{}, 128), "gdt-reward");
        manager.queueAd(next);
        ShadowLooper.idleMainLooper();
        // Only checked not to be loaded; whether it is queued or failed is left open.
        assertNotEquals(AdRequest.STATE_LOADED, next.getState());

        manager.showAd(request, host(activity));
        ShadowLooper.idleMainLooper();
        // The shown ad view is found by its type anywhere under the decor view.
        StandInAdView ad = find(activity.getWindow().getDecorView(), StandInAdView.class);
        ad.performClick();
        ad.close();

        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(RewardState.isRewarded());
        // an earned video closes without the not-earned notice
        assertNull(ShadowToast.getLatestToast());
        // Exact order: loaded status, open, click, closed status, with nothing extra for the
        // reward.
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
        ShadowLooper.idleMainLooper();
        // Idling after the close lets the waiting second request reach LOADED.
        assertEquals(AdRequest.STATE_LOADED, next.getState());
    }

    @Test
    public void anEmptyCodeIdFailsThroughTheErrorPath() {
        // Both requests have an empty code id and must end FAILED.
        AdRequest reward = placed(302, "reward", "");
        new RewardVideoManager().queueAd(reward);
        AdRequest banner = placed(303, "banner", "");
        new BannerAdManager().showBannerIn(banner, host(activity));
        ShadowLooper.idleMainLooper();

        assertEquals(AdRequest.STATE_FAILED, reward.getState());
        assertEquals(AdRequest.STATE_FAILED, banner.getState());
    }

    @Test
    public void bannerIsShownInTheHostAndRemovedWhenClosed() {
        BannerAdManager manager = new BannerAdManager();
        AdRequest request = placed(304, "banner", "gdt-banner");
        manager.showBannerIn(request, host(activity));
        ShadowLooper.idleMainLooper();

        // The banner's container is looked up by its resource id in the activity.
        FrameLayout container = activity.findViewById(com.yzs.dorsalin.R.id.fyo);
        StandInAdView ad = find(container, StandInAdView.class);
        ad.close();

        // Closing the ad must detach the container from its parent as well as close the request.
        assertEquals(null, container.getParent());
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(events.contains("open SUCCESS"));
    }

    @Test
    public void splashIsPreloadedThenShownInTheHostAndClosedWhenDismissed() {
        SplashAdManager manager = new SplashAdManager();
        AdRequest request = placed(306, "splash", "gdt-splash");
        manager.preloadAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        manager.showPreloadedAd(request, host(activity));
        ShadowLooper.idleMainLooper();
        // adShowing is true between showing the preloaded ad and its close.
        assertTrue(manager.adShowing);
        find(activity.getWindow().getDecorView(), StandInAdView.class).close();
        ShadowLooper.idleMainLooper();
        // a later dismiss closes no request a second time
        manager.dismiss();

        // After the ad's close and the extra dismiss, adShowing is false, the state stays CLOSED
        // and only one closed status is recorded.
        assertFalse(manager.adShowing);
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        // No click in this test, so the sequence has three entries.
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void fullScreenInterstitialIsShownOnTheActivityAndRewardsWhenClosed() {
        RewardState.setRewarded(false);
        InterstitialAdManager manager = new InterstitialAdManager();
        // placed as the mediation's second rewarded type (its name is hidden text)
        AdRequest request = placed(307, StringCodec.decode(new byte[]{}, 93), "gdt-interstitial");
        // createAd loads the interstitial; showAd is called only after it reaches LOADED.
        manager.createAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        manager.showAd(request, host(activity));
        clickAndCloseTheShownAd(request);
        assertTrue(RewardState.isRewarded());
        // a shown interstitial is used once: showing it again fails
        manager.showAd(request, host(activity));
        // Showing the same request again moves it to FAILED.
        assertEquals(AdRequest.STATE_FAILED, request.getState());
    }

    @Test
    public void videoInterstitialIsLoadedShownClickedAndClosed() {
        VideoInterstitialManager manager = new VideoInterstitialManager();
        AdRequest request = placed(309, "interstitial", "gdt-video-interstitial");
        manager.loadAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        manager.showAdInActivity(request, host(activity));
        clickAndCloseTheShownAd(request);
    }

    /** Clicks and closes the ad shown on the activity: the mediation hears it opened, clicked and closed. */
    private void clickAndCloseTheShownAd(AdRequest request) {
        // Called right after a show call; idling here lets the ad view be added before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        StandInAdView ad = find(activity.getWindow().getDecorView(), StandInAdView.class);
        ad.performClick();
        ad.close();

        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void templateAdIsHandedToTheMediationAsANativeAd() {
        NativeAdLoader loader = new NativeAdLoader();
        AdRequest request = placed(308, "native", "gdt-express");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();

        // The media view must be the express ad view, and the events show loaded then native with
        // no open yet.
        assertTrue(request.getNativeAd().getMediaView() instanceof com.qq.e.ads.nativ.NativeExpressADView);
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "native"), events);

        // shown, its exposure opens it
        activity.setContentView(request.getNativeAd().getMediaView());
        // Setting the media view as content and idling gives the exposure that records open
        // SUCCESS.
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("open SUCCESS"));
    }
}
