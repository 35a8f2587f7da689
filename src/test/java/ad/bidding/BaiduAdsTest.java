/*
 * Robolectric tests that drive one ad SDK's loaders through AdModuleRule, which builds requests
 * and records mediation events in module.events. Each test starts a load and idles the main looper
 * so the SDK callbacks run. It then checks the request's state, the loader's caches and the exact
 * order of the recorded events. Shown ads are closed by clicking views found by their text.
 */
package ad.bidding;

import static ads.adapter.base.AdModuleRule.findText;
import static ads.adapter.base.AdModuleRule.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import ads.sdk.core.app.reward.RewardState;
import app.asset.loader.StringCodec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdsTest {
    @Rule
    public final AdModuleRule module = new AdModuleRule();
    /**
     * Shared with the rule, so callbacks append to this list and tests compare it in order.
     */
    private final List<String> events = module.events;

    /**
     * Follows SDK start, a reward load, show, click and close, and then checks that a new request
     * made after the close is queued instead of loaded.
     */
    @Test
    public void sdkStartsAndARewardVideoIsEarnedWhenTheUserClosesIt() {
        AdSdkInitializer.initialize("baidu-app");
        assertTrue(MobadsPermissionSettings.getPermissionReadDeviceID());
        RewardState.setRewarded(false);

        RewardAdLoader loader = new RewardAdLoader();
        AdRequest request = request(401, StringCodec.decode(new byte[]{}, 128), "baidu-reward");
        loader.loadAd(request);
        // Idling runs the posted load callbacks before the request state is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // BaiduAdapter.openAD shows a loaded reward video so.
        loader.currentAd = request;
        loader.adsById.get(request.getId()).show();
        ShadowLooper.idleMainLooper();
        View content = activity.findViewById(android.R.id.content);
        ((View) findText(content, "Ad").getParent()).performClick();
        findText(content, "×").performClick();

        assertTrue(RewardState.isRewarded());
        assertNull(request.getExtras().get("error"));
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS", "clicked",
                "status" + AdRequest.STATUS_CLOSED), events);

        // while the shown ad stands closed, the next plain request waits in the queue
        AdRequest next = request(403, StringCodec.decode(new byte[]{}, 128), "baidu-reward");
        loader.loadAd(next);
        // The queued request has no cached ad, which the next line confirms.
        assertEquals(List.of(next), loader.pendingQueue);
        assertNull(loader.adsById.get(next.getId()));
    }

    @Test
    public void anInterstitialWithAnEmptyCodeIdFailsThroughTheErrorPath() {
        InterstitialLoader loader = new InterstitialLoader();
        AdRequest request = request(402, "interstitial", "");
        loader.loadAd(request);
        ShadowLooper.idleMainLooper();

        assertEquals(AdRequest.STATE_FAILED, request.getState());
        assertEquals(null, loader.ads.get(request.getId()));
    }

    @Test
    public void templateFeedAdIsRenderedAndHandedToTheMediation() {
        ExpressAdHolder holder = new ExpressAdHolder();
        AdRequest request = request(403, "native", "baidu-express");
        // Loads through the SDK's native manager directly, with ExpressAdHandler as the listener,
        // and expects the rendered express view to become the native ad's media view.
        new com.baidu.mobads.sdk.api.BaiduNativeManager(RuntimeEnvironment.getApplication(), request.getPosId())
                .loadExpressAd(new com.baidu.mobads.sdk.api.RequestParameters.Builder().build(),
                        new ExpressAdHandler(holder, request));
        ShadowLooper.idleMainLooper();

        assertEquals(holder.expressResponses.get(request.getId()).getExpressAdView(), request.getNativeAd().getMediaView());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "native"), events);
    }

    @Test
    public void fullScreenVideoIsLoadedAndShown() {
        FullScreenAdManager manager = new FullScreenAdManager();
        AdRequest request = request(404, "video", "baidu-video");
        manager.requestAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals(AdRequest.STATE_LOADED, request.getState());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        manager.currentAd = request;
        // Unlike the reward case, closing here records no click, so the expected list has only
        // loaded, open and closed.
        manager.loadedAds.get(request.getId()).show();
        ShadowLooper.idleMainLooper();
        findText(activity.findViewById(android.R.id.content), "×").performClick();

        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertEquals(List.of("status" + AdRequest.STATUS_LOADED, "open SUCCESS",
                "status" + AdRequest.STATUS_CLOSED), events);
    }
}
