/*
 * Runs KuaishouAdapter and its agent classes against the Kuaishou SDK classes on the classpath.
 * AdModuleRule loads the adapter into the ad engine and records each request's events as text
 * lines such as "401 open SUCCESS". ServerRule supplies a MockWebServer, which the interstitial
 * test fills with a response. Each test builds a request with placed, loads it through KsAdSDK's
 * load manager with the matching listener, and waits. It then clicks the SDK's placeholder views
 * by their fixed ids and checks the events and the request's state.
 */
package com.kuaishou.adapter;

import static ads.adapter.base.AdModuleRule.placed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.PlaceholderAd;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.adapter.base.AdModuleRule;
import ads.adapter.base.AdRequest;
import adsource.kuaishou.agent.impl.AdItem;
import adsource.kuaishou.agent.impl.AdReporter;
import adsource.kuaishou.agent.impl.AppLogger;
import adsource.kuaishou.agent.impl.InterstitialLoadListener;
import adsource.kuaishou.agent.impl.RewardVideoLoadListener;
import adsource.kuaishou.agent.impl.SharedPrefsStore;
import app.ad.view2.AdInfo3;
import app.ads.kuaishou.InterstitialAdHolder;
import app.ads.kuaishou.RewardVideoAdHolder;
import app.ads.kuaishou.SplashAdLoader;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import sdk.core.ads.engine.AdEngine;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouAdapterTest {
    @Rule
    public final AdModuleRule module = new AdModuleRule(true, KuaishouAdapter.class.getName());
    private final List<String> events = module.events;
    @Rule
    public final ServerRule rule = new ServerRule("kwad.server", false);
    private final MockWebServer server = rule.server;

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper each round so posted
     * callbacks run. It returns once events holds count entries; if they never come, it leaves the
     * checks to fail.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theEngineCreatesTheAdapterAndItsSourceStartsTheSdk() {
        AdEngine engine = AdEngine.instance();
        String name = new KuaishouAdapter().getName();
        // Finding a KuaishouAdapter under the adapter's own name shows the engine built it from
        // the class name given to the rule.
        assertTrue(engine.findComponent(name) instanceof KuaishouAdapter);

        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_PLATFORM, name);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 199), "ks-app");
        // The source request carries the platform name and an app id. After idling, AppLogger must
        // show logging on and that same id.
        assertTrue(engine.loadSource(new AdRequest(params)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppLogger.enabled);
        assertEquals("ks-app", AppLogger.appId);
    }

    @Test
    public void interstitialFromTheServerLoadsIntoItsAgentAndReportsShowClickClose() throws Exception {
        // The response holds one impression with id 8101, the same as the request's position id.
        // The key of that id is used as written.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("result", 1).put("llsid", 3)
                .put("impAdInfo", new JSONArray().put(new JSONObject().put("StringDecoder_15", 8101L))).toString()));
        InterstitialAdHolder agent = new InterstitialAdHolder();
        // placed's first argument starts each event line of this request. Its third is the
        // position id, parsed into the scene.
        AdRequest request = placed(401, null, "8101");
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(Long.parseLong(request.getPosId())).build(),
                new InterstitialLoadListener(agent, request));
        await(1);
        // A successful load gives exactly one event: the slot, the word status and STATUS_LOADED.
        assertEquals("[401 status" + AdRequest.STATUS_LOADED + "]", events.toString());
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        // As KuaishouAdapter.openAD shows an interstitial.
        agent.ads.get(401).setAdInteractionListener(new AdItem(request));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        agent.ads.get(401).showInterstitialAd(activity, null);
        assertTrue(events.toString(), events.contains("401 open SUCCESS"));
        // The interstitial shows in a dialog, so its views are found in the latest dialog's
        // window. Clicking the ad view and then the close view must leave the request closed, with
        // a closed status as the last event.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.findViewById(PlaceholderAd.AD_VIEW_ID).performClick();
        root.findViewById(PlaceholderAd.CLOSE_VIEW_ID).performClick();
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(events.contains("401 clicked"));
        assertEquals("401 status" + AdRequest.STATUS_CLOSED, events.get(events.size() - 1));
    }

    @Test
    public void feedAdIsHandedOverWithItsViewAndANoPositionRewardFails() throws Exception {
        AdRequest feed = placed(402, null, "8102");
        // adNum(1) asks for one feed ad. await(2) waits for two events, one of which must be "402
        // native".
        KsAdSDK.getLoadManager().loadConfigFeedAd(new KsScene.Builder(8102L).adNum(1).build(),
                new AdReporter(feed, new AdInfo3(RuntimeEnvironment.getApplication(), feed)));
        await(2);
        assertTrue(events.contains("402 native"));
        View feedView = feed.getNativeAd().getMediaView();
        assertTrue(feedView != null);
        // its close mark is the dislike choice, which closes the request
        feedView.findViewById(PlaceholderAd.CLOSE_VIEW_ID).performClick();
        assertEquals(AdRequest.STATE_CLOSED, feed.getState());

        final List<String> failed = new ArrayList<>();
        // Position id 0 makes this load fail. The listener gets code -3 with "invalid posId", and
        // the agent keeps no ad.
        AdRequest reward = placed(403, null, "0");
        reward.setLoadListener(new AdRequest.LoadListener() {
            @Override
            public void onFailed(String why, String code) {
                failed.add(code + " " + why);
            }

            @Override
            public void onLoaded(sdk.core.ads.handler.AdHandler handler) {
                failed.add("loaded");
            }
        });
        RewardVideoAdHolder agent = new RewardVideoAdHolder();
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(Long.parseLong(reward.getPosId())).build(),
                new RewardVideoLoadListener(agent, reward));
        // Same wait as await, but it ends on the listener's own failed list.
        for (int i = 0; i < 500 && failed.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[-3 invalid posId]", failed.toString());
        assertEquals(AdRequest.STATE_FAILED, reward.getState());
        assertEquals(0, agent.ads.size());
    }

    @Test
    public void splashShowsOverTheContentAndItsCloseMarkSkipsIt() throws Exception {
        SplashAdLoader agent = new SplashAdLoader();
        AdRequest request = placed(404, null, "8104");
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(8104L).build(), new SharedPrefsStore(agent, request));
        await(1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The splash is shown through AdModuleRule.host on the activity, using the ad the agent
        // stored under 404. Idling lets the open event arrive.
        agent.showSplash(request, AdModuleRule.host(activity), agent.ads.get(404));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.contains("404 open SUCCESS"));

        activity.findViewById(PlaceholderAd.CLOSE_VIEW_ID).performClick();
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        // After the close click, the ad view is no longer found in the activity, so closing takes
        // the splash out of the content.
        assertEquals(null, activity.findViewById(PlaceholderAd.AD_VIEW_ID));
    }
}
