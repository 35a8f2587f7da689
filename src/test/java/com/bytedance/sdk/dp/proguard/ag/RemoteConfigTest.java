/*
 * Serves a scripted answer from a mock server and checks how the remote configuration for the
 * current model name replaces SdkSettings.config. It also checks that the new config is shared
 * with ConfigHolder and kept in SettingsCache and its preferences. runUntilAnswered compares
 * configs by object identity, so the wait ends when a new config object appears, not when fields
 * change.
 */
package com.bytedance.sdk.dp.proguard.ag;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URLDecoder;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.config.ConfigHolder;
import app.ads.config.SettingsCache;
import app.feed.core.AppContextHolder;
import app.feed.core.SdkSettings;
import app.feed.model.MediaDetails;
import app.net.config.ServerRule;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs up to 1000 rounds of 50 ms of main-looper time plus 10 ms of real sleep, stopping once
     * SdkSettings.config is no longer the given object.
     */
    private void runUntilAnswered(MediaDetails before) throws InterruptedException {
        for (int i = 0; i < 1000 && SdkSettings.config == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void theServersConfigForTheCurrentModelReplacesTheLocalOneAndIsKept() throws Exception {
        MediaDetails local = new MediaDetails();
        local.videoModel = "model-a";
        local.title = "local";
        SdkSettings.config = local;
        JSONObject remote = new JSONObject().put("StringDecoder_54",
                new JSONObject().put("NativeStringDecoder_30", "model-a").put("NativeStringDecoder_144", "remote"));
        // The answer's data is keyed by model name, and the entry for model-a carries the title
        // "remote".
        JSONObject data = new JSONObject().put("model-a", remote);
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("StringDecoder_212", 0).put("NativeStringDecoder_191", data).toString()));

        // an entry of an earlier answer goes
        SettingsCache.getInstance().configs.put("model-old", new MediaDetails());
        // The model-old entry placed just before this call lets the later check show that the
        // cache was replaced by the new answer, not merged with it.
        b.a();
        runUntilAnswered(local);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The request body is form-encoded, so it is URL-decoded before looking for the model
        // name.
        assertTrue(URLDecoder.decode(request.getBody().readUtf8(), UTF_8).contains("NativeStringDecoder_108=model-a"));
        assertEquals("remote", SdkSettings.config.title);
        // This must be the same object, not an equal copy.
        assertSame(SdkSettings.config, ConfigHolder.getInstance().config);
        assertTrue(SettingsCache.getInstance().configs.containsKey("model-a"));
        assertFalse(SettingsCache.getInstance().configs.containsKey("model-old"));
        // The preferences keep the answer's raw data object as a string.
        assertEquals(data.toString(), SettingsCache.getInstance().prefs.prefs.getString("StringDecoder_10", null));
    }

    @Test
    public void withoutAModelNameNothingIsRequested() {
        // A config whose model name is not set.
        MediaDetails local = new MediaDetails();
        SdkSettings.config = local;

        b.a();

        // Checked straight after the call, with no looper time passed.
        assertEquals(0, server.getRequestCount());
        assertSame(local, SdkSettings.config);
    }
}
