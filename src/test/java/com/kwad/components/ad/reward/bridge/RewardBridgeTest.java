/*
 * Tests handlers that answer calls from a web page: each receives a JSON string and a
 * CallBackFunction, and Answers records every b_2 passed to onSuccess. StatusSender is expected to
 * keep a status until the page's first call. BoolResultHandler is expected to parse a flag and
 * deliver it on the UI thread. IntValueHandler answers with a CounterInfo. PageOpener either shows
 * the presenter or starts the landing page, and does neither after onDestroy.
 */
package com.kwad.components.ad.reward.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwad.components.ad.reward.RewardContext;
import com.kwad.components.core.webview.tachikoma.model.CounterInfo;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.bridge.CallBackFunction;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import protect.text.codec.strings.runtime.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardBridgeTest {

    private static class Answers implements CallBackFunction {
        /**
         * Answers are kept in arrival order; onError is ignored, so a failed call shows up only as
         * a missing entry.
         */
        final List<b_2> data = new ArrayList<>();

        @Override
        public void onSuccess(b_2 d) {
            data.add(d);
        }

        @Override
        public void onError(int code, String msg) {
        }
    }

    @Test
    public void statusPushedBeforeThePageCallsGoesOutWithItsFirstCallAsJson() {
        StatusSender sender = new StatusSender();
        // The status is sent before any call exists, so it must be held until handleJsCall
        // supplies a callback.
        sender.sendStatus(true);
        Answers answers = new Answers();
        sender.handleJsCall("{}", answers);
        assertEquals(1, answers.data.size());
        // StatusData is written by its registered adapter, RewardStatusInfoConverter
        JSONObject json = answers.data.get(0).toJson();
        // A true status is expected to be written as 1 under its key.
        assertEquals(1, json.optInt(StringDecoder.decode(new byte[]{}, 88)));

        sender.onDestroy();
        // After onDestroy a further status must not reach the earlier callback, so the count stays
        // at 1.
        sender.sendStatus(false);
        assertEquals(1, answers.data.size());
    }

    @Test
    public void boolResultIsParsedByItsAdapterAndHandedOnOnTheUiThread() throws Exception {
        // Index 0 records that onResult ran and index 1 the value it got; an array lets the
        // anonymous class write to them.
        final boolean[] got = new boolean[2];
        BoolResultHandler handler = new BoolResultHandler() {
            @Override
            public void onResult(boolean enabled) {
                got[0] = true;
                got[1] = enabled;
            }
        };
        JSONObject data = new JSONObject().put(NativeStringDecoder.decodeString(new byte[0], 96), true);
        handler.handleJsCall(data.toString(), new Answers());
        // The result is handed on through the main looper, so the looper is drained before
        // checking.
        ShadowLooper.idleMainLooper();
        assertTrue(got[0]);
        assertTrue(got[1]);

        got[0] = false;
        // Input that is not JSON must still reach onResult, with false as the value.
        handler.handleJsCall("not json", new Answers());
        ShadowLooper.idleMainLooper();
        assertTrue(got[0]);
        assertEquals(false, got[1]);
    }

    @Test
    public void counterAnswerCarriesTheValueInTheFieldItsAdapterWrites() {
        Answers answers = new Answers();
        new IntValueHandler(7).handleJsCall("{}", answers);
        // The value 7 given to the constructor comes back in the count field.
        assertEquals(7, ((CounterInfo) answers.data.get(0)).count);
    }

    @Test
    public void pageOpenerShowsThePresenterWhenAskedElseTheLandingPageAndForgetsItsContextOnDestroy() throws Exception {
        AdInfo ad = new AdInfo();
        ad.adConversionInfo = new AdInfo.AdConversionInfo();
        ad.adConversionInfo.h5Url = "https://example.com/landing";
        AdTemplate template = new AdTemplate();
        template.adInfoList = List.of(ad);
        RewardContext rewardContext = new RewardContext(template);
        PageOpener opener = new PageOpener(RuntimeEnvironment.getApplication(), rewardContext);
        // PageOpenData is read by RewardJsonParser under its key
        String key = NativeStringDecoder.decodeString(new byte[]{}, 80);
        // With the key set to true, the presenter is shown and no activity is started.
        opener.handleJsCall(new JSONObject().put(key, true).toString(), new Answers());
        assertTrue(rewardContext.presenterShown);
        assertNull(shadowOf().getNextStartedActivity());

        opener.handleJsCall(new JSONObject().put(key, false).toString(), new Answers());
        // With false, the landing page is started with h5Url as the intent's data.
        assertEquals("https://example.com/landing", shadowOf().getNextStartedActivity().getDataString());

        opener.onDestroy();
        // After onDestroy the same false call starts nothing.
        opener.handleJsCall(new JSONObject().put(key, false).toString(), new Answers());
        assertNull(shadowOf().getNextStartedActivity());
    }

    /**
     * Returns the application's shadow; each getNextStartedActivity call removes the intent it
     * returns, so every check sees only what the step before it started.
     */
    private static org.robolectric.shadows.ShadowApplication shadowOf() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }
}
