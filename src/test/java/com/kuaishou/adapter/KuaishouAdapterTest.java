package com.kuaishou.adapter;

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
import com.text.decode.TextDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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

import ad.sdk.core.AdManager;
import ads.adapter.base.AdManager3;
import ads.adapter.base.AdOpenResult;
import ads.adapter.base.AdRequest;
import ads.adapter.base.UserProfile;
import adsource.kuaishou.agent.impl.AdItem;
import adsource.kuaishou.agent.impl.AdReporter;
import adsource.kuaishou.agent.impl.AppLogger;
import adsource.kuaishou.agent.impl.InterstitialLoadListener;
import adsource.kuaishou.agent.impl.RewardVideoLoadListener;
import app.ad.view2.AdInfo3;
import app.ads.kuaishou.InterstitialAdHolder;
import app.ads.kuaishou.RewardVideoAdHolder;
import app.lifecycle3.LifecycleImpl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import sdk.core.ads.engine.AdEngine;
import sdk.core.base.host.settings.Settings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouAdapterTest {
    private final List<String> events = new ArrayList<>();
    private final AdManager3.AdParamCallback recorder = new AdManager3.AdParamCallback() {
        @Override
        public void onAdStatusChanged(AdRequest item, int status) {
            events.add(item.getId() + " status" + status);
        }

        @Override
        public void onNativeAdLoaded(AdRequest item) {
            events.add(item.getId() + " native");
        }

        @Override
        public void onAdClicked(AdRequest item) {
            events.add(item.getId() + " clicked");
        }

        @Override
        public void onAdOpenResult(AdRequest item, AdOpenResult result, UserProfile error) {
            events.add(item.getId() + " open " + result);
        }
    };
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        String tag = TextDecoder.decodeString(new byte[]{}, 190);
        Settings.getInstance().putString(TextDecoder.decodeString(new byte[]{}, 176), "<services><service><" + tag + ">"
                + KuaishouAdapter.class.getName() + "</" + tag + "></service></services>");
        Application app = RuntimeEnvironment.getApplication();
        LifecycleImpl module = new LifecycleImpl();
        module.attach(app, app);
        module.registerCallbacks(app);
        module.init(app);
        AdManager3.getInstance().addADParamCallback(recorder);
        server = new MockWebServer();
        server.start();
        System.setProperty("kwad.server", server.url("").toString().replaceAll("/$", ""));
    }

    @After
    public void tearDown() throws Exception {
        AdManager3.getInstance().removeADParamCallback(recorder);
        System.clearProperty("kwad.server");
        server.shutdown();
    }

    private static AdRequest request(int id, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_ID, String.valueOf(id));
        params.put(AdRequest.KEY_CODE, code);
        params.put(AdRequest.KEY_PLACEMENT, "placement" + id);
        return new AdRequest(params);
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 150 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theEngineCreatesTheAdapterAndItsSourceStartsTheSdk() {
        AdEngine engine = AdEngine.instance();
        String name = new KuaishouAdapter().getName();
        assertTrue(engine.findComponent(name) instanceof KuaishouAdapter);

        HashMap<String, String> params = new HashMap<>();
        params.put(AdRequest.KEY_PLATFORM, name);
        params.put(NativeStringDecoder.decodeString(new byte[]{}, 199), "ks-app");
        assertTrue(engine.loadSource(new AdRequest(params)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppLogger.enabled);
        assertEquals("ks-app", AppLogger.appId);
    }

    @Test
    public void interstitialFromTheServerLoadsIntoItsAgentAndReportsShowClickClose() throws Exception {
        server.enqueue(new MockResponse().setBody(new JSONObject().put("result", 1).put("llsid", 3)
                .put("impAdInfo", new JSONArray().put(new JSONObject().put("StringDecoder_15", 8101L))).toString()));
        InterstitialAdHolder agent = new InterstitialAdHolder();
        AdRequest request = request(401, "8101");
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(Long.parseLong(request.getPosId())).build(),
                new InterstitialLoadListener(agent, request));
        await(1);
        assertEquals("[401 status" + AdRequest.STATUS_LOADED + "]", events.toString());
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        // As KuaishouAdapter.openAD shows an interstitial.
        agent.ads.get(401).setAdInteractionListener(new AdItem(request));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        agent.ads.get(401).showInterstitialAd(activity, null);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.findViewById(PlaceholderAd.AD_VIEW_ID).performClick();
        root.findViewById(PlaceholderAd.CLOSE_VIEW_ID).performClick();
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(events.contains("401 clicked"));
        assertEquals("401 status" + AdRequest.STATUS_CLOSED, events.get(events.size() - 1));
    }

    @Test
    public void feedAdIsHandedOverWithItsViewAndANoPositionRewardFails() throws Exception {
        AdRequest feed = request(402, "8102");
        KsAdSDK.getLoadManager().loadConfigFeedAd(new KsScene.Builder(8102L).adNum(1).build(),
                new AdReporter(feed, new AdInfo3(RuntimeEnvironment.getApplication(), feed)));
        await(2);
        assertTrue(events.contains("402 native"));
        assertTrue(feed.getNativeAd().getMediaView() != null);

        final List<String> failed = new ArrayList<>();
        AdRequest reward = request(403, "0");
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
        for (int i = 0; i < 150 && failed.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[-3 invalid posId]", failed.toString());
        assertEquals(AdRequest.STATE_FAILED, reward.getState());
        assertEquals(0, agent.ads.size());
    }
}
