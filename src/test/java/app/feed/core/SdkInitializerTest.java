/*
 * Runs SdkInitializer.init and the token request of AppInfoHolder against a mock web server. The
 * first case checks that init stores the partner and secure key, registers a PrimaryRequestHandler
 * and installs the crash handler. It also checks that the token answer ends up in the holder, in
 * its preferences and in the started flag. The second case answers with a nonzero code and expects
 * a counted retry and no token. runUntil polls because the request completes off the main looper.
 */
package app.feed.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.dp.DPSdkConfig;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.bitmap.util.CrashHandler;
import app.feed.request.PrimaryRequestHandler;
import app.net.config.ServerRule;
import app.service.registry.ServiceRegistry;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkInitializerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // as in a new process: this test's preferences, and a holder without the token that an earlier test kept
        ReflectionHelpers.setStaticField(AppInfoHolder.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        // The registry is shared across tests, so the handler registered by init is removed here.
        ServiceRegistry.getInstance().services.clear();
    }

    private static DPSdkConfig config() {
        return new DPSdkConfig.Builder().debug(true).needInitAppLog(false)
                .partner("partner-1").secureKey("secret-1").appId("app-1").build();
    }

    /**
     * Advances the main looper by 100 ms and sleeps 10 ms per round, for at most 1000 rounds. It
     * keeps going while fewer than the given requests have reached the server, or while the holder
     * has neither a token nor a retry. The final idle runs whatever was posted last.
     */
    private void runUntil(AppInfoHolder holder, int requests) throws InterruptedException {
        for (int i = 0; i < 1000 && (server.getRequestCount() < requests || holder.retryCount == 0 && holder.cachedToken == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initKeepsTheSettingsRegistersTheUrlHandlerAndFetchesTheSignedToken() throws Exception {
        // The long literal keeps the product from overflowing int: 30 days is 2,592,000,000 ms,
        // above 2,147,483,647.
        long expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        JSONObject data = new JSONObject().put("NativeStringDecoder_115", "token-1").put("StringDecoder_88", expiry);
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("NativeStringDecoder_69", 0).put("StringDecoder_119", data).toString()));
        // Clearing the flag and the default handler first makes both later checks show what init
        // itself set.
        StartGuard.started.set(false);
        Thread.setDefaultUncaughtExceptionHandler(null);

        SdkInitializer.init(RuntimeEnvironment.getApplication(), null, config());
        // the content SDK is started: its crash handler is in
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        assertEquals("partner-1", SdkSettings.channel);
        assertEquals("secret-1", SdkSettings.secretKey);
        assertTrue(ServiceRegistry.getInstance().services.get("NativeStringDecoder_125") instanceof PrimaryRequestHandler);

        AppInfoHolder holder = AppInfoHolder.getInstance();
        runUntil(holder, 1);
        // Waits at most five seconds for the request the server recorded.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getPath(), request.getPath().startsWith("/NativeStringDecoder_36"));
        assertEquals("token-1", holder.cachedToken);
        assertEquals("token-1", holder.prefsCache.prefs.getString("StringDecoder_99", null));
        assertEquals(expiry, holder.prefsCache.prefs.getLong("StringDecoder_77", 0L));
        // the token marks the SDK started
        assertTrue(StartGuard.started.get());
    }

    @Test
    public void aRefusedTokenRequestCountsAsARetryAndKeepsNoToken() throws Exception {
        server.enqueue(new MockResponse().setBody(new JSONObject().put("NativeStringDecoder_69", 7).toString()));
        AppInfoHolder holder = AppInfoHolder.getInstance();
        // Starting from zero retries, the single refused request must raise the count to exactly
        // one.
        holder.retryCount = 0;

        holder.reset();
        runUntil(holder, 1);

        assertEquals(1, server.getRequestCount());
        assertEquals(null, holder.cachedToken);
        assertEquals(1, holder.retryCount);
    }
}
