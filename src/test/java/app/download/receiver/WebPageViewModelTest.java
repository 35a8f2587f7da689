/*
 * Tests WebPageViewModel against a WebView it has set up: loading its url with JavaScript enabled,
 * which links the client lets load, the loading state (a null name on success and a named error
 * until the page loads again), progress that stays locked below 100, and the script evaluated at
 * 100. It also covers the file chooser's result handling, and an inflated FragmentWebPageBinding
 * whose reload view becomes visible after a failed load.
 */
package app.download.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.download.databinding.FragmentWebPageBinding;
import app.lifecycle.bind.NamedValue;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The web page fragment's view model and page binding: loads its address, reports load state and progress, file chooser, reload view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageViewModelTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private AppCompatActivity activity;
    private WebView webView;
    private WebPageViewModel viewModel;
    /**
     * Collects each address passed to the page-finished callback given to setupWebView.
     */
    private final List<String> finished = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().setBody("<html><body>page</body></html>"));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        webView = new WebView(activity);
        viewModel = new WebPageViewModel();
        // The script "done()" is what gets evaluated once progress reaches 100; finished receives
        // each finished page's address.
        viewModel.setupWebView(webView, "done()", (view, url) -> finished.add(url), false);
    }

    @Test
    public void loadsTheAddressAndReportsLoadStateAndProgress() {
        String url = server.url("/page.html").toString();
        viewModel.setUrl(url);
        // Lets anything that setUrl posted to the main looper run before loadPageUrl reads the
        // address.
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.loadPageUrl(webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // a link to a web page opens in the page; one with another scheme is not loaded
        assertFalse(client.shouldOverrideUrlLoading(webView, server.url("/next.html").toString()));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12345"));
        client.onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, finished.get(0));
        // A successful load is a state with a null name and the value TRUE.
        NamedValue<Boolean> state = viewModel.getLoadingState().getValue();
        assertNull(state.getName());
        assertEquals(Boolean.TRUE, state.getValue());

        // A failed main page shows the error state until the page is loaded again
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", url);
        client.onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.getLoadingState().getValue().getName());
        // Loading again and finishing without an error clears the name.
        viewModel.loadPageUrl(webView);
        client.onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getLoadingState().getValue().getName());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onProgressChanged(webView, 40);
        shadowOf(Looper.getMainLooper()).idle();
        // At 40 the progress is locked and no script has run yet.
        assertEquals(Integer.valueOf(40), viewModel.getProgressState().getValue().getValue());
        assertTrue(viewModel.getProgressState().getValue().isLocked());
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        // Reaching 100 unlocks the progress and runs the script given at setup.
        chrome.onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(100), viewModel.getProgressState().getValue().getValue());
        assertFalse(viewModel.getProgressState().getValue().isLocked());
        // the fully loaded page runs the script it was given
        assertNotNull(shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void fileChooserHandsThePickedFileOrNothingToThePage() {
        List<Uri[]> picked = new ArrayList<>();
        ValueCallback<Uri[]> callback = picked::add;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();

        // true means the chooser took the callback; it starts an ACTION_CHOOSER intent for a
        // result.
        assertTrue(chrome.onShowFileChooser(webView, callback, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://files/1");
        // RESULT_OK with data hands the page an array whose first element is that same Uri object.
        viewModel.onActivityResult(0x9001, Activity.RESULT_OK, new Intent().setData(file));
        assertSame(file, picked.get(0)[0]);
        // the answered page is done with: a later result reaches nothing
        viewModel.onActivityResult(0x9001, Activity.RESULT_CANCELED, null);
        assertEquals(1, picked.size());

        // A canceled pick still answers the page, with null, so picked grows to two entries.
        chrome.onShowFileChooser(webView, callback, null);
        viewModel.onActivityResult(0x9001, Activity.RESULT_CANCELED, null);
        assertEquals(2, picked.size());
        assertNull(picked.get(1));
    }

    @Test
    public void pageBindingShowsTheReloadViewWhileThePageHasFailed() {
        // Inflated without a parent. The lifecycle owner is required for LiveData-driven bindings
        // to update, and the reload view starts GONE.
        FragmentWebPageBinding binding = FragmentWebPageBinding.inflate(LayoutInflater.from(activity), null, false);
        binding.setLifecycleOwner(activity);
        binding.setViewModel(viewModel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.reloadView.getVisibility());

        // Sets up the binding's own WebView, with an empty script and no finished callback.
        viewModel.setupWebView(binding.webView, "", null, false);
        WebViewClient client = shadowOf(binding.webView).getWebViewClient();
        // Connection error, then finished: the failed state makes the reload view VISIBLE.
        client.onReceivedError(binding.webView, WebViewClient.ERROR_CONNECT, "refused", "http://localhost/");
        client.onPageFinished(binding.webView, "http://localhost/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.reloadView.getVisibility());
    }
}
