/*
 * Adds CalendarWebFragment to a bare activity and checks that it creates a web view, loads the
 * calendar page with JavaScript and DOM storage on, and installs the browser and progress clients.
 * It then follows the loading spinner added beside the web view and removed when the page finishes
 * or progress reaches 100. commitNow followed by an idle runs the fragment's view creation and any
 * posted work before the first assertion.
 */
package app.web.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.web.browser2.BrowserWebViewClient;
import app.web.browser2.ProgressChromeClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarWebFragmentTest {

    @Test
    public void calendarPageLoadsInTheX5WebViewWithASpinnerUntilThePageHasLoaded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarWebFragment fragment = new CalendarWebFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = fragment.getWebView();
        assertNotNull(webView);
        // getView returns the wrapped platform view, whose shadow records the loaded URL.
        assertEquals("https://web.example/web/index.html#/calendar", shadowOf(webView.getView()).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(webView.getWebViewClient() instanceof BrowserWebViewClient);
        assertTrue(webView.getWebChromeClient() instanceof ProgressChromeClient);

        // The web view's parent is the page container, and the spinner is added to it as a second
        // child.
        ViewGroup page = (ViewGroup) webView.getParent();
        // Two updates below 100 add only one spinner: the container has 2 children, not 3.
        webView.getWebChromeClient().onProgressChanged(webView, 40);
        webView.getWebChromeClient().onProgressChanged(webView, 70);
        assertNotNull(fragment.getLoadingView());
        assertSame(page, fragment.getLoadingView().getParent());
        assertEquals(2, page.getChildCount());

        // Finishing the page removes the spinner and clears the fragment's reference to it.
        webView.getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertNull(fragment.getLoadingView());
        assertEquals(1, page.getChildCount());

        // the next page's spinner also goes once its progress is full
        webView.getWebChromeClient().onProgressChanged(webView, 30);
        assertEquals(2, page.getChildCount());
        // Progress of 100 removes the spinner as well, without onPageFinished.
        webView.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(1, page.getChildCount());
    }
}
