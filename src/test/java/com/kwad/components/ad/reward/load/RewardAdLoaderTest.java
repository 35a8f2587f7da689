/*
 * Tests reward video loading through the public load manager against a MockWebServer from
 * ServerRule, and tests the static filter RewardAdLoader.getValidTemplates directly. Listener
 * callbacks are recorded as strings in results, which awaitResult polls while draining the main
 * looper. The network tests cover a response whose only template is rejected, a server error, an
 * error result and a zero position id. The filter test uses templates built by template that
 * differ only in material type, addresses and the preview flag.
 */
package com.kwad.components.ad.reward.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardAdLoaderTest {
    @Rule
    public final ServerRule rule = new ServerRule("kwad.server", false);
    private final MockWebServer server = rule.server;
    /**
     * Errors are recorded as code and message, and successes as a tag and the list size, so a
     * whole run can be compared as one list.
     */
    private final List<String> results = new ArrayList<>();

    private final KsLoadManager.RewardVideoAdListener listener = new KsLoadManager.RewardVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            results.add(code + " " + msg);
        }

        @Override
        public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
            results.add("result " + adList.size());
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
            results.add("ready " + adList.size());
        }
    };

    /**
     * Waits for the first entry, for at most 500 rounds of 20 ms; it returns quietly on timeout,
     * and an empty list then fails the equality check.
     */
    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rewardLoadPostsTheSceneAndParsesTheResponse() throws Exception {
        // the templates' material and playable fields sit behind hidden numeric defaults, so their adapters stop
        // before them: no template of a response passes the reward filter and the load ends with "no ad"
        JSONObject template = new JSONObject().put("StringDecoder_15", 7001L).put("NativeStringDecoder_57", 2);
        server.enqueue(new MockResponse().setBody(new JSONObject().put("result", 1).put("llsid", 9)
                .put("testErrorMsg", "no fill for 7001").put("impAdInfo", new JSONArray().put(template)).toString()));

        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(7001L).build(), listener);
        // The request is taken with a 5 s limit; takeRequest returns null on timeout, which the
        // assertNotNull below catches.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        awaitResult();

        assertNotNull(request);
        assertEquals("/loadAd", request.getPath());
        assertEquals("POST", request.getMethod());
        // The scene's position id must appear somewhere in the posted body.
        assertTrue(request.getBody().readUtf8().contains("7001"));
        // Only the error arrives, code 40003 with testErrorMsg as the message; no result or ready
        // callback comes before it.
        assertEquals(Arrays.asList("40003 no fill for 7001"), results);
    }

    @Test
    public void failedRequestAndMissingPositionEndInErrors() throws Exception {
        // An HTTP 500 is expected to map to 40001 with the message network error.
        server.enqueue(new MockResponse().setResponseCode(500));
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(7002L).build(), listener);
        awaitResult();
        assertEquals(Arrays.asList("40001 network error"), results);

        results.clear();
        // A result code that is not success is passed on as the error code, with errorMsg as the
        // message.
        server.enqueue(new MockResponse().setBody(new JSONObject().put("result", 40003).put("errorMsg", "no ad")
                .toString()));
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(7003L).build(), listener);
        awaitResult();
        assertEquals(Arrays.asList("40003 no ad"), results);

        results.clear();
        KsAdSDK.getLoadManager().loadRewardVideoAd(new KsScene.Builder(0L).build(), listener);
        awaitResult();
        assertEquals(Arrays.asList("-3 invalid posId"), results);
        // Two requests in all, from the 500 and from the error result; the zero-id load sent none.
        assertEquals(2, server.getRequestCount());
    }

    /**
     * Builds a one-ad template from a material type, the first material feature's URL, the
     * conversion's playableUrl and the preview flag.
     */
    private static AdTemplate template(int materialType, String videoUrl, String playableUrl, boolean preview) {
        AdInfo adInfo = new AdInfo();
        adInfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adInfo.adMaterialInfo.materialType = materialType;
        adInfo.adMaterialInfo.materialFeatureList = new ArrayList<>();
        AdInfo.AdMaterialInfo.MaterialFeature feature = new AdInfo.AdMaterialInfo.MaterialFeature();
        feature.materialUrl = videoUrl;
        adInfo.adMaterialInfo.materialFeatureList.add(feature);
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.playableUrl = playableUrl;
        AdTemplate template = new AdTemplate();
        template.adInfoList = new ArrayList<>(Arrays.asList(adInfo));
        template.isNativeRewardPreview = preview;
        return template;
    }

    @Test
    public void rewardFilterKeepsVideosWithAnAddressImagesPlayablesAndPreviews() {
        SceneImpl scene = new SceneImpl();
        AdTemplate video = template(1, "http://v/1.mp4", null, false);
        AdTemplate videoWithoutUrl = template(1, "", null, false);
        AdTemplate image = template(2, null, null, false);
        AdTemplate playable = template(0, null, "http://p/1", false);
        AdTemplate preview = template(0, null, null, true);
        AdTemplate unknown = template(0, null, null, false);

        // The list ends with null to check that a null entry is dropped without breaking the
        // filter.
        List valid = RewardAdLoader.getValidTemplates(scene,
                Arrays.asList(video, videoWithoutUrl, image, playable, preview, unknown, null));

        // By case: type 1 with a URL is kept and with an empty URL is dropped; type 2 is kept
        // without any URL; type 0 is kept only with a playable URL or the preview flag. Input
        // order is preserved.
        assertEquals(Arrays.asList(video, image, playable, preview), valid);
        // Kept templates get the given scene assigned.
        assertSame(scene, video.mAdScene);
        assertFalse(valid.contains(videoWithoutUrl));
    }
}
