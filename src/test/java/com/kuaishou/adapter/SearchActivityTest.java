/*
 * Robolectric tests that drive SearchActivity through its binding: setUp resets shared singletons,
 * open builds and starts the activity with a typed query, and each test clicks the search button
 * and inspects what the application recorded as started. The login state placed in
 * DisplaySettings' live data decides the outcome. A success resource lets the click start
 * WebViewActivity and finish the page. The null left by setUp makes the page stay and show a
 * toast.
 */
package com.kuaishou.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.activity.tracker.ActivityTracker;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.pages.navigation.DisplaySettings;
import app.text.codec.impl.strings.StringDecoder;
import com.braratra.WebViewActivity;
import com.vg.nativecodec.NativeStringDecoder;

/** The search page: it closes the other pages, a query opens the web page for it; with no search key it stays and says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so the holder points at this test's application; Robolectric
        // creates a fresh application for each test.
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // DisplaySettings is a singleton that outlives a test, so its live data is reset to null
        // here; otherwise the session set by queryOpensTheWebPage would carry into
        // withoutSearchKeyThePageStays.
        DisplaySettings.getInstance().getResultLiveData().setValue(null);
    }

    private static SearchActivity open(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // binding and its views exist before the text is set.
        SearchActivity activity = controller.setup().get();
        // The query is typed after setup, so the activity only meets it when the button is
        // clicked.
        activity.getBinding().searchInput.setText(query);
        return activity;
    }

    @Test
    public void queryOpensTheWebPage() {
        LoginSession session = new LoginSession("s1");
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
        // The tracker is registered before home is built so it sees that activity; the assertion
        // below expects opening SearchActivity to finish it.
        ActivityTracker.getInstance().register(RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity activity = open("weather");
        assertTrue(home.isFinishing());

        activity.getBinding().searchButton.performClick();
        // Runs pending main-looper tasks so that any work the click posted is done before the
        // started intent is read.
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // title = the query, address = the search key joined with the query, mode 2
        assertEquals("weather", started.getStringExtra(StringDecoder.decode(new byte[]{}, 129)));
        String url = started.getStringExtra(NativeStringDecoder.decode(new byte[]{}, 208));
        // Both the session's state string and the query must appear in the address; how they are
        // joined is not checked.
        assertTrue(url.contains(session.getState()) && url.contains("weather"));
        assertEquals(2, started.getIntExtra(StringDecoder.decode(new byte[]{}, 208), 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutSearchKeyThePageStays() {
        SearchActivity activity = open("weather");

        activity.getBinding().searchButton.performClick();

        // getNextStartedActivity returns null when nothing was started, which is the expected
        // outcome without a session.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }
}
