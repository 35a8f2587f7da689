/*
 * Drives DPSdk.init against a mock server and the Robolectric main looper. The tests check what
 * init installs straight away, the single result it reports through the config's listener, and how
 * a draw preload answer is kept and asked for again. Each test starts from a fresh AppInfoHolder
 * and a cleared StartGuard flag. Each test ends by restoring the default uncaught exception
 * handler and clearing the service registry, because these process-wide statics would otherwise
 * carry one test's state into the next.
 */
package com.bytedance.sdk.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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

import app.ads.parse.json.JsonResponseParser;
import app.bitmap.util.AppLogListener;
import app.bitmap.util.CrashHandler;
import app.draw.comment.PreloadManager;
import app.feed.core.AppContextHolder;
import app.feed.core.AppInfoHolder;
import app.feed.core.StartGuard;
import app.log.upload.ListenerHub;
import app.net.config.ServerRule;
import app.net.response.ListResponse;
import app.service.registry.ServiceRegistry;
import com.vg.nativecodec.NativeStringDecoder;
import dpsdk.proxy.core.impl.internal.preload.PreloadListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DPInitProxyTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Saved before each test because init replaces the process-wide default handler with a
     * CrashHandler.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() throws Exception {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // as in a new process: this test's preferences, and a holder without the token that an earlier test kept
        ReflectionHelpers.setStaticField(AppInfoHolder.class, "instance", null);
        StartGuard.started.set(false);
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        ServiceRegistry.getInstance().services.clear();
        StartGuard.started.set(false);
    }

    private DPSdkConfig config() {
        // Every init result the listener receives is appended to results, so a list with exactly
        // one entry shows the result was reported once.
        return new DPSdkConfig.Builder().debug(true).needInitAppLog(false)
                .partner("partner-1").secureKey("secret-1").appId("app-1")
                .initListener(results::add).build();
    }

    /**
     * Runs up to 1000 rounds of 100 ms of main-looper time plus 10 ms of real sleep, giving the
     * network thread time to answer, and stops at the first result. If no result comes, the checks
     * that follow fail on an empty list.
     */
    private void runUntilAnswered() throws InterruptedException {
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void initInstallsTheCrashHandlerAndReportsSuccessOnceTheTokenIsIn() throws Exception {
        // Thirty days ahead is 30 * 24 * 3600 * 1000 = 2,592,000,000 ms, which is above the int
        // range, hence the long literal.
        long expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        JSONObject data = new JSONObject().put("NativeStringDecoder_115", "token-1").put("StringDecoder_88", expiry);
        server.enqueue(new MockResponse().setBody(new JSONObject()
                .put("NativeStringDecoder_69", 0).put("StringDecoder_119", data).toString()));

        DPSdk.init(RuntimeEnvironment.getApplication(), config());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // AppLog is not started here: its listener waits in the event engine's hub for the loaded ids
        assertTrue(ListenerHub.getInstance().listeners.stream().anyMatch(l -> l instanceof AppLogListener));

        runUntilAnswered();
        // The one queued answer is used by exactly one request.
        assertEquals(1, server.getRequestCount());
        assertEquals(List.of(true), results);
        assertTrue(StartGuard.started.get());
        assertEquals("token-1", AppInfoHolder.getInstance().cachedToken);

        // once started, a later token answer tells the listener nothing more
        DPInitProxy.setTokenResult(false);
        assertEquals(List.of(true), results);
    }

    @Test
    public void aRefusedTokenReportsAFailedInitAndLeavesTheSdkNotStarted() throws Exception {
        server.enqueue(new MockResponse().setBody(new JSONObject().put("NativeStringDecoder_69", 7).toString()));
        AppInfoHolder.getInstance().cachedToken = null;

        DPSdk.init(RuntimeEnvironment.getApplication(), config());
        AppInfoHolder.getInstance().reset();
        runUntilAnswered();

        // A non-zero status in the answer ends as a single false result, and the started flag
        // stays clear.
        assertEquals(false, results.get(0));
        assertTrue(!StartGuard.started.get());
    }

    @Test
    public void aDrawPreloadAnswerIsKeptForADayAndOnlyAnExpiredOneIsAskedForAgain() throws Exception {
        JSONObject video = new JSONObject().put("id", "v1").put("typeId", 49).put("url", "http://localhost/v1.mp4");
        ListResponse answer = new ListResponse();
        answer.rawItems = new JSONArray().put(video);
        answer.data = List.of(JsonResponseParser.parseFeedItem(video));

        // Clearing the static instance makes getInstance build a new manager, which is how the
        // test simulates a new start.
        PreloadManager.instance = null;
        PreloadManager manager = PreloadManager.getInstance();
        manager.preloadEnabled = true;
        // Handing the answer to the listener stores its first item as the preload config and turns
        // preloading off.
        new PreloadListener(manager).onSuccess(answer);
        assertEquals("v1", manager.preloadConfig.id);
        assertTrue(!manager.preloadEnabled);

        // the next start reads the kept answer back
        PreloadManager.instance = null;
        PreloadManager restarted = PreloadManager.getInstance();
        assertEquals("v1", restarted.preloadConfig.id);
        assertEquals(manager.expireTime, restarted.expireTime);

        // The kept answer has not expired yet, so drawPreload leaves preloading off.
        DPInitProxy.drawPreload();
        assertTrue(!restarted.preloadEnabled);

        // One millisecond in the past is enough for the answer to count as expired, so drawPreload
        // turns preloading on.
        restarted.expireTime = System.currentTimeMillis() - 1;
        DPInitProxy.drawPreload();
        assertTrue(restarted.preloadEnabled);
        // no network here (the connectivity service's name is hidden): the request fails and may be tried again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!restarted.preloadEnabled);
        // The failed request clears the flag again and never reaches the mock server.
        assertEquals(0, server.getRequestCount());

        // a start after the kept answer's day has passed drops it
        restarted.cacheStore.prefs.edit().putLong(NativeStringDecoder.decode(new byte[]{}, 73), System.currentTimeMillis() - 1).commit();
        PreloadManager.instance = null;
        assertNull(PreloadManager.getInstance().preloadConfig);
    }
}
