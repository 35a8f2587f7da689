/*
 * Exercises BrowserViewModel against Robolectric's WebView shadow on an inflated page binding. It
 * covers settings and client setup, loading state driven by page events, links and downloads that
 * leave the page, and the banner ad request. Each test gets a fresh activity, binding and view
 * model. Client callbacks are invoked directly on the clients the shadow recorded, so the view
 * model's live data can be read right after each call. AdManager is a shared singleton, so
 * tearDown clears its value after every test.
 */
package app.web.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.yzs.dorsalin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.activity.tracker.util.AppContextHolder;
import app.ads.manager.ActionTarget;
import app.ads.manager.EmptyPlacements;
import app.ads.manager.AdManager;
import app.book.Tagged;
import app.book.model.Track;
import app.callback.Callback2;
import app.target.ViewGroupTarget;
import app.target.api.ItemModel;
import app.ui.main.binding.layouts.Cv8BindingImpl;
import app.ui.mediaviews.FirstMediaView;

/** The web page of com.braratra.WebViewActivity: its view model on the page's own binding (layout cv8). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserViewModelTest {
    private FragmentActivity activity;
    private Cv8BindingImpl binding;
    private BrowserViewModel viewModel;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The static context holder is initialised before any view model code can read it.
        AppContextHolder.INSTANCE.init(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Inflated without a parent. The generated binding wraps the root and gives typed access
        // to webView and adContainer.
        binding = new Cv8BindingImpl(null, LayoutInflater.from(activity).inflate(R.layout.cv8, null, false));
        viewModel = new BrowserViewModel();
    }

    @After
    public void tearDown() {
        AdManager.getInstance().setValue(null);
    }

    @Test
    public void loadsThePageAndReportsItsProgressAndLoadState() {
        WebView webView = binding.webView;
        viewModel.configureSettings(webView);
        viewModel.attachClients(webView);
        // Loading goes through the view model, so the shadow records the requested URL as the last
        // one loaded.
        viewModel.loadUrl(webView, "http://localhost/page.html");

        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://localhost/page.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());

        // onPageStarted sets both loading and loaded, while onPageFinished below clears loading
        // only.
        shadow.getWebViewClient().onPageStarted(webView, "http://localhost/page.html", null);
        assertTrue(viewModel.getLoading().getValue());
        assertTrue(viewModel.getLoaded().getValue());
        // Progress passes through unchanged: 60 in, 60 out.
        shadow.getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(Integer.valueOf(60), viewModel.getProgress().getValue());
        shadow.getWebViewClient().onPageFinished(webView, "http://localhost/page.html");
        assertFalse(viewModel.getLoading().getValue());
        // At finish the view model copies whatever title the WebView reports.
        assertEquals(webView.getTitle(), viewModel.getTitle().getValue());

        // the page itself failing to load clears the loaded state
        WebResourceRequest page = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("http://localhost/page.html") : true);
        // The proxy answers getUrl with the page's own URL and true for every other method called,
        // such as isForMainFrame, so this error counts as the main page failing.
        shadow.getWebViewClient().onReceivedError(webView, page, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "refused"; }
        });
        assertFalse(viewModel.getLoaded().getValue());
    }

    @Test
    public void linksOfOtherSchemesOpenOutsideThePage() {
        WebView webView = binding.webView;
        viewModel.attachClients(webView);

        // A non-web scheme is handled by the client, which returns true and starts an activity for
        // the URL instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=x"));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("market://details?id=x", started.getDataString());
        // The start carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
        // activity from outside an activity context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // and so do the page's downloads
        shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/app.apk", "", "", "", 1L);
        // The download URL becomes the data of another started intent.
        assertEquals("http://localhost/app.apk", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerIsRequestedIntoTheAdContainerWithTheFirstMediaCard() {
        List<Track> requests = new ArrayList<>();
        List<ItemModel> targets = new ArrayList<>();
        // Installs the recorder in the shared AdManager so the banner request is captured instead
        // of dispatched.
        AdManager.getInstance().setCached(new Recorder(requests, targets));

        viewModel.showBannerAd(activity, binding.adContainer);

        // One banner call dispatches exactly one request.
        assertEquals(1, requests.size());
        Track track = requests.get(0);
        assertFalse(track.getName().isEmpty());
        assertSame(activity, track.getOwner());
        assertTrue(track.getOrigin() instanceof FirstMediaView);
        assertEquals(360, track.getTotal());
        // The dispatched target wraps the page's ad container as its parent, so the banner is
        // placed there.
        assertSame(binding.adContainer, ((ViewGroupTarget) targets.get(0)).getParent());
    }

    /**
     * Overrides only dispatchRequest. Returning null gives the caller no action target back.
     */
    private static final class Recorder extends EmptyPlacements {
        private final List<Track> requests;
        private final List<ItemModel> targets;

        Recorder(List<Track> requests, List<ItemModel> targets) {
            this.requests = requests;
            this.targets = targets;
        }

        @Override public ActionTarget dispatchRequest(Track track, ItemModel model, Callback2<Tagged<Track>> callback) {
            requests.add(track);
            targets.add(model);
            return null;
        }
    }
}
