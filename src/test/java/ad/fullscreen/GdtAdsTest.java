package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.StandInAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdManager3;
import ads.adapter.base.AdOpenResult;
import ads.adapter.base.AdRequest;
import ads.adapter.base.UserProfile;
import ads.sdk.core.app.reward.RewardState;
import app.asset.loader.StringCodec;
import app.activity.tracker.util.AppContextHolder;
import app.lifecycle3.LifecycleImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtAdsTest {
    private final List<String> events = new ArrayList<>();
    private final AdManager3.AdParamCallback recorder = new AdManager3.AdParamCallback() {
        @Override
        public void onAdStatusChanged(AdRequest item, int status) {
            events.add("status" + status);
        }

        @Override
        public void onNativeAdLoaded(AdRequest item) {
            events.add("native");
        }

        @Override
        public void onAdClicked(AdRequest item) {
            events.add("clicked");
        }

        @Override
        public void onAdOpenResult(AdRequest item, AdOpenResult result, UserProfile error) {
            events.add("open " + result);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The ad module's lifecycle hooks, as the app start calls them.
        LifecycleImpl module = new LifecycleImpl();
        module.attach(app, app);
        module.registerCallbacks(app);
        module.init(app);
        // The start's tracker plugin (app.activity.tracker.AppInitializer) hands the app over so.
        AppContextHolder.INSTANCE.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager3.getInstance().addADParamCallback(recorder);
    }

    @After
    public void tearDown() {
        AdManager3.getInstance().removeADParamCallback(recorder);
    }

    private static AdRequest request(int id, String type, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_ID, String.valueOf(id));
        params.put(AdRequest.KEY_TYPE, type);
        params.put(AdRequest.KEY_CODE, code);
        params.put(AdRequest.KEY_PLACEMENT, "placement" + id);
        return new AdRequest(params);
    }

    private ActivityHost host() {
        return new ActivityHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void handleViewAction(View view, String adType) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(view);
            }
        };
    }

    private static StandInAdView findAd(View view) {
        if (view instanceof StandInAdView) {
            return (StandInAdView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StandInAdView found = findAd(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rewardVideoLoadsShowsAndRewardsWhenTheUserClosesIt() {
        RewardState.setRewarded(false);
        RewardVideoManager manager = new RewardVideoManager();
        AdRequest request = request(301, StringCodec.decode(new byte[]{}, 128), "gdt-reward");
        manager.queueAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        manager.showAd(request, host());
        ShadowLooper.idleMainLooper();
        StandInAdView ad = findAd(activity.getWindow().getDecorView());
        ad.performClick();
        ad.close();

        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(RewardState.isRewarded());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void anEmptyCodeIdFailsThroughTheErrorPath() {
        AdRequest reward = request(302, "reward", "");
        new RewardVideoManager().queueAd(reward);
        AdRequest banner = request(303, "banner", "");
        new BannerAdManager().showBannerIn(banner, host());
        ShadowLooper.idleMainLooper();

        assertEquals(AdRequest.STATE_FAILED, reward.getState());
        assertEquals(AdRequest.STATE_FAILED, banner.getState());
    }

    @Test
    public void bannerIsShownInTheHostAndRemovedWhenClosed() {
        BannerAdManager manager = new BannerAdManager();
        AdRequest request = request(304, "banner", "gdt-banner");
        manager.showBannerIn(request, host());
        ShadowLooper.idleMainLooper();

        FrameLayout container = activity.findViewById(com.yzs.dorsalin.R.id.fyo);
        StandInAdView ad = findAd(container);
        ad.close();

        assertEquals(null, container.getParent());
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(events.contains("open SUCCESS"));
    }

    @Test
    public void aBidWinsOnlyWhenItReachesTheBidFloor() {
        List<String> results = new ArrayList<>();
        AdRequest.AdCallback callback = new AdRequest.AdCallback() {
            @Override
            public void onWin() {
                results.add("win");
            }

            @Override
            public void onFail() {
                results.add("loss");
            }
        };
        AdRequest request = request(305, "banner", "gdt-bid");
        request.putParam(AdRequest.KEY_BIDDING, "true");
        request.putParam(AdRequest.KEY_BID_FLOOR, "300");
        request.setBidCallback(callback);
        request.setEcpm(299);
        request.setEcpm(300);

        assertEquals(List.of("loss", "win"), results);
        assertEquals(300, request.getEcpm());
    }

    @Test
    public void splashIsPreloadedThenShownInTheHostAndClosedWhenDismissed() {
        SplashAdManager manager = new SplashAdManager();
        AdRequest request = request(306, "splash", "gdt-splash");
        manager.preloadAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        manager.showPreloadedAd(request, host());
        ShadowLooper.idleMainLooper();
        assertTrue(manager.adShowing);
        findAd(activity.getWindow().getDecorView()).close();
        ShadowLooper.idleMainLooper();

        assertFalse(manager.adShowing);
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void interstitialIsShownOnTheActivityAndClosed() {
        InterstitialAdManager manager = new InterstitialAdManager();
        AdRequest request = request(307, "interstitial", "gdt-interstitial");
        manager.createAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        manager.showAd(request, host());
        ShadowLooper.idleMainLooper();
        StandInAdView ad = findAd(activity.getWindow().getDecorView());
        ad.performClick();
        ad.close();

        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);
    }

    @Test
    public void templateAdIsHandedToTheMediationAsANativeAd() {
        NativeAdLoader loader = new NativeAdLoader();
        AdRequest request = request(308, "native", "gdt-express");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();

        assertTrue(request.getNativeAd().getMediaView() instanceof com.qq.e.ads.nativ.NativeExpressADView);
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "native"), events);
    }
}
