/*
 * Runs the keyword news screen end to end against MockWebServer. setUp installs a test binder
 * mapper and sets up the app context holder. It also replaces the DisplaySettings token with the
 * server's base URL, keeping the old value so tearDown can put it back. The test queues two JSON
 * pages, one with five items and one with one item, and starts the screen for "sports". It waits
 * on the main looper until the list has an adapter, then checks the request, the rows, the ad rows
 * and the bound view holders. Finally it waits until the second page is appended.
 */
package com.soldavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.cpu.feed.ItemPair;
import app.activity.tracker.util.AppContextHolder;
import app.auth.login.FeedItem;
import app.chat.viewmodel.NewsListFragment;
import app.fontscale.adapter.TextItemAdapter;
import app.fontscale.adapter.TileAdapter;
import app.pages.navigation.DisplaySettings;
import app.ui.binding2.TileBinding;
import app.ui.main.binding.layouts.NewsListTestBinderMapper;
import androidx.appcompat.widget.refresh.recycler.XMultiTypeAdapter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentLaunchActivityTest {
    /**
     * As a JUnit rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private String savedToken;

    @Before
    public void setUp() throws Exception {
        NewsListTestBinderMapper.install();
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Saved so that tearDown restores it; the requests reaching the server show the app builds
        // its address from this value.
        savedToken = DisplaySettings.getInstance().getToken();
        DisplaySettings.getInstance().setToken(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        DisplaySettings.getInstance().setToken(savedToken);
    }

    @Test
    public void keywordScreenShowsTheNewsListWithAnAdRowFromTheMessageApiAndAppendsTheNextPage() throws Exception {
        // Only "First" carries an image; it later binds as a tile, while "Second" binds as a text
        // row.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"version\":\"1\",\"res\":["
                + "{\"t\":\"First\",\"u\":\"http://localhost/a\",\"f\":\"src\",\"i\":\"img\"},"
                + "{\"t\":\"Second\",\"u\":\"http://localhost/b\",\"f\":\"src\",\"i\":\"\"},"
                + "{\"t\":\"Third\",\"u\":\"http://localhost/c\",\"f\":\"src\",\"i\":\"\"},"
                + "{\"t\":\"Fourth\",\"u\":\"http://localhost/d\",\"f\":\"src\",\"i\":\"\"},"
                + "{\"t\":\"Fifth\",\"u\":\"http://localhost/e\",\"f\":\"src\",\"i\":\"\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"version\":\"1\",\"res\":["
                + "{\"t\":\"Sixth\",\"u\":\"http://localhost/f\",\"f\":\"src\",\"i\":\"\"}]}}"));
        Application app = RuntimeEnvironment.getApplication();
        // Called on the application, this only records the intent; the activity is then built from
        // that intent.
        FragmentLaunchActivity.Companion.startActivity(app, "sports");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentLaunchActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<FragmentLaunchActivity> controller =
                Robolectric.buildActivity(FragmentLaunchActivity.class, intent).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof NewsListFragment);

        RecyclerView list = ((NewsListFragment) fragment).binding.recyclerView;
        // Loading happens off the main thread, so the test waits for the adapter up to 500 times
        // at 20 ms each (about 10 s), running queued main-thread work each round.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Blocks until the first recorded request, which is the page load for the list.
        assertTrue(server.takeRequest().getPath().contains("vgtype=getMsg"));
        XMultiTypeAdapter adapter = (XMultiTypeAdapter) list.getAdapter();
        assertNotNull(adapter);

        // One ad row after the first item (page size 1), then one every three items.
        List<Object> rows = adapter.getRealList();
        // Five items plus two ad rows: First(0), ad(1), Second(2), Third(3), Fourth(4), ad(5),
        // Fifth(6), which gives seven rows.
        assertEquals(7, rows.size());
        assertEquals("First", ((FeedItem) rows.get(0)).getTitle());
        assertTrue(rows.get(1) instanceof ItemPair);
        assertEquals("Second", ((FeedItem) rows.get(2)).getTitle());
        assertTrue(rows.get(5) instanceof ItemPair);
        assertEquals(View.GONE, ((NewsListFragment) fragment).binding.emptyState.container.getVisibility());

        // Measuring and laying out at 480×1600 makes the RecyclerView create and bind view
        // holders; before that, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(first instanceof TileAdapter.TileViewHolder);
        assertEquals("First", ((TileBinding) ((TileAdapter.TileViewHolder) first).getBinding()).title.getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof TextItemAdapter.TextItemViewHolder);

        // the list's end asks the next page and appends it
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("vgtype=getMsg"));
        // The rows are read again each round until "Sixth" is the last row, with the same 500 × 20
        // ms limit.
        for (int i = 0; i < 500 && !"Sixth".equals(title(rows.get(rows.size() - 1))); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            rows = adapter.getRealList();
        }
        assertEquals("Sixth", title(rows.get(rows.size() - 1)));
    }

    /**
     * Ad rows and any other non-FeedItem row give null, so the comparison in the loop never
     * throws.
     */
    private static String title(Object row) {
        return row instanceof FeedItem ? ((FeedItem) row).getTitle() : null;
    }
}
