/*
 * Runs interstitial loads end to end against a MockWebServer taken from a ServerRule set up with
 * the kwad.server key, and records each listener callback as a string in events. Callbacks can
 * arrive from other threads, so await sleeps and drains the main looper until enough events have
 * come. One test checks a two-template response, the ads added to KsAdLoadManager, and the
 * callbacks of a shown ad. The other checks an empty response and a zero position id.
 */
package com.kwad.components.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.PlaceholderAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialLoaderTest {
    @Rule
    public final ServerRule rule = new ServerRule("kwad.server", false);
    /**
     * Field initialisers run in declaration order, so rule is already built when its server is
     * read here.
     */
    private final MockWebServer server = rule.server;
    private final List<String> events = new ArrayList<>();
    private final List<KsInterstitialAd> loaded = new ArrayList<>();

    private final KsLoadManager.InterstitialAdListener listener = new KsLoadManager.InterstitialAdListener() {
        @Override
        public void onError(int code, String msg) {
            events.add("error " + code + " " + msg);
        }

        @Override
        public void onRequestResult(int adNumber) {
            events.add("result " + adNumber);
        }

        @Override
        public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
            events.add("load " + adList.size());
            loaded.addAll(adList);
        }
    };

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), and stops once count events have arrived;
     * it never fails on timeout, so a missing callback surfaces as an index error in the
     * assertions.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void interstitialLoadGivesOneAdPerTemplateAndShowsIt() throws Exception {
        // Two identical templates for position 8001, so two ads are expected back.
        JSONArray templates = new JSONArray()
                .put(new JSONObject().put("StringDecoder_15", 8001L))
                .put(new JSONObject().put("StringDecoder_15", 8001L));
        server.enqueue(new MockResponse().setBody(new JSONObject().put("result", 1).put("llsid", 3)
                .put("impAdInfo", templates).toString()));
        // KsAdLoadManager's list is shared across tests, so the count is taken first and the check
        // is on the difference.
        int kept = KsAdLoadManager.getInstance().getAds().size();

        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(8001L).build(), listener);
        await(2);

        // onRequestResult must come before onInterstitialAdLoad, and each must report both ads.
        assertEquals("result 2", events.get(0));
        assertEquals("load 2", events.get(1));
        // The loaded ad is cast to b_2 to reach its template, whose posId must match the scene's.
        assertEquals(8001L, ((b_2) loaded.get(0)).getAdTemplate().posId);
        assertEquals(kept + 2, KsAdLoadManager.getInstance().getAds().size());

        final List<String> shown = new ArrayList<>();
        KsInterstitialAd ad = loaded.get(0);
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            public void onAdClicked() { shown.add("click"); }
            public void onAdShow() { shown.add("show"); }
            public void onAdClosed() { shown.add("close"); }
            public void onPageDismiss() { shown.add("dismiss"); }
            public void onVideoPlayError(int code, int extra) { }
            public void onVideoPlayEnd() { }
            public void onVideoPlayStart() { }
            public void onSkippedAd() { }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad is expected to appear in a dialog, which is read back as ShadowDialog's latest.
        ad.showInterstitialAd(activity, null);
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.findViewById(PlaceholderAd.AD_VIEW_ID).performClick();
        root.findViewById(PlaceholderAd.CLOSE_VIEW_ID).performClick();
        // Clicking the ad view and then the close view must give exactly this order, with show
        // first.
        assertEquals("[show, click, close, dismiss]", shown.toString());
    }

    @Test
    public void emptyResponseAndMissingPositionFail() throws Exception {
        // A success result with an empty impAdInfo list is expected to end in error 40003, with
        // testErrorMsg as the message.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("result", 1).put("testErrorMsg", "empty")
                .put("impAdInfo", new JSONArray()).toString()));
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(8002L).build(), listener);
        await(1);
        assertEquals("error 40003 empty", events.get(0));

        events.clear();
        // Position id 0 is rejected without a request being sent.
        KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(0L).build(), listener);
        await(1);
        assertEquals("error -3 invalid posId", events.get(0));
        assertNotNull(server.takeRequest());
        // Only the first load reached the server, so the count of 1 shows that the zero-id load
        // made no request.
        assertTrue(server.getRequestCount() == 1);
    }
}
