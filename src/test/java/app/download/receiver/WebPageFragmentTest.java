/*
 * Attaches WebPageFragment to an AppCompatActivity and checks that the RouteRequest put into
 * ObjectCache under REQUEST_KEY sets the fragment's url and title and the page its WebView loads.
 * It also covers the page's download listener, the reload button and back navigation.
 * MockWebServer, as a JUnit rule started and shut down around each test, serves the page. With no
 * request in the cache, nothing is loaded.
 */
package app.download.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vg.nativecodec.NativeStringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.task.ObjectCache;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** WebPageFragment: the route request handed over in ObjectCache gives the page it loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageFragmentTest {
    /**
     * The cache key under which the fragment reads its request; tearDown writes null under the
     * same key.
     */
    private static final String REQUEST_KEY = NativeStringDecoder.decodeString(new byte[]{}, 117);
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        // One response is queued per test; only the first test's page fetch uses it.
        server.enqueue(new MockResponse().setBody("<html><body>news</body></html>"));
    }

    @After
    public void tearDown() throws Exception {
        // ObjectCache is a singleton, so the request is replaced with null and later tests see no
        // request.
        ObjectCache.getInstance().put(REQUEST_KEY, null);
        TestRoutes.clear();
    }

    @Test
    public void theRequestedPageIsLoaded() {
        // the host's route path is hidden text: served under /test/, where no host is registered
        TestRoutes.pathReplacer();
        String url = server.url("/news.html").toString();
        ObjectCache.getInstance().put(REQUEST_KEY, new RouteLauncher.RouteRequest(url, "", "", "News", false));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebPageFragment fragment = new WebPageFragment();

        // commitNow runs the fragment's lifecycle right away, so url, title and binding are set by
        // the time the asserts run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(url, fragment.url);
        assertEquals("News", fragment.title);
        assertEquals(url, shadowOf(fragment.binding.webView).getLastLoadedUrl());
        // the page's downloads go to the app's download handler
        assertTrue(shadowOf(fragment.binding.webView).getDownloadListener() instanceof DownloadHandler);

        // the reload button loads the requested page again
        shadowOf(Looper.getMainLooper()).idle();
        // Loads another address first, so seeing the requested url again afterwards proves the
        // click reloaded it.
        fragment.binding.webView.loadUrl("about:blank");
        fragment.binding.reloadView.performClick();
        assertEquals(url, shadowOf(fragment.binding.webView).getLastLoadedUrl());

        // back goes back in the page's history
        shadowOf(fragment.binding.webView).pushEntryToHistory(url);
        // Two history entries give the page somewhere to go back to. One back press must then call
        // goBack exactly once.
        shadowOf(fragment.binding.webView).pushEntryToHistory(server.url("/next.html").toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(fragment.binding.webView).getGoBackInvocations());
    }

    @Test
    public void withoutARequestThePageStaysEmpty() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebPageFragment fragment = new WebPageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // With no request cached, the WebView is never given an address.
        assertNull(shadowOf(fragment.binding.webView).getLastLoadedUrl());
    }
}
