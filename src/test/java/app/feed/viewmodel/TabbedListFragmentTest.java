/*
 * Robolectric tests that host the tabbed list fragment in a bare activity and check what it builds
 * from the display settings' session result. A success result holding a session with an auth code
 * leads to eleven channel tabs, plus a first child list page whose adapter fills with items. A
 * null result leads to the empty state and no tabs. Each test sets the shared context holder and
 * the shared live data before committing the fragment, and waitFor drains the main looper until
 * the asynchronous work has produced the state under test.
 */
package app.feed.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.feed.loader.ItemListFragment;
import app.pages.navigation.DisplaySettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabbedListFragmentTest {
    /**
     * Id given to the activity's root FrameLayout so the fragment transactions can add into it; it
     * only has to match between host() and the add calls.
     */
    static final int CONTAINER = 0x7f0f0005;
    /** The session id that selects the Baidu content feed (a hidden string, answered by its marker). */
    static final String CPU_KEY = "StringDecoder_226";

    /**
     * Builds and fully starts a FragmentActivity through setup(), then replaces its content with
     * one empty container under CONTAINER, so each test adds its fragment into a fresh view.
     */
    FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        return activity;
    }

    /**
     * Polls the condition for up to five seconds, idling the paused main looper each round so
     * posted work and live data deliveries run, and yielding so background threads can progress;
     * on timeout it returns silently and leaves the assertion after it to fail.
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void theNewsListShowsItsChannelTabsAndTheFirstChannelsItems() {
        // The context holder and the session result are set before the commit, so both are already
        // in place when the fragment is added.
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        LoginSession session = new LoginSession(CPU_KEY);
        session.setAuthCode(new LoginSession.AuthCode("app1", "sub"));
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
        FragmentActivity activity = host();
        TabbedListFragment fragment = TabbedListFragment.Companion.newInstance(0, "news");
        // commitNow runs the transaction synchronously, so the fragment's binding exists when
        // waitFor first reads it.
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();

        waitFor(() -> fragment.getBinding().tabLayout.getTabCount() > 0);
        // Channel type 0 under the "news" key with this session yields eleven tabs, and the
        // progress bar is hidden once they are built.
        assertEquals(11, fragment.getBinding().tabLayout.getTabCount());
        assertEquals(View.GONE, fragment.getBinding().progressBar.getVisibility());
        // each tab shows its channel's name (hidden text, answered by its marker)
        TabLayout.Tab second = fragment.getBinding().tabLayout.getTabAt(1);
        assertEquals("NativeStringDecoder_211", second.getText().toString());
        assertEquals("NativeStringDecoder_211", ((TextView) second.getCustomView()).getText().toString());

        View root = fragment.requireView();
        // Each round measures and lays out the root at 1080x1920, giving the view tree real sizes,
        // and stops once the child fragment manager holds at least one page.
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return !fragment.getChildFragmentManager().getFragments().isEmpty();
        });
        // The first child fragment is taken as the first channel's page.
        Fragment first = fragment.getChildFragmentManager().getFragments().get(0);
        assertTrue(first instanceof ItemListFragment);
        ItemListFragment list = (ItemListFragment) first;
        // the cards are not laid out here: a card's binding is found by its layout tag, and the tag and
        // the mapper's key for it are different hidden strings, so binding a card throws
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            ((ItemListFragment) page).getBinding().recyclerView.setLayoutManager(null);
        }
        // Waits until the page's recycler view has an adapter and that adapter reports at least
        // one item.
        waitFor(() -> list.getBinding().recyclerView.getAdapter() != null
                && list.getBinding().recyclerView.getAdapter().getItemCount() > 0);
        assertTrue(list.getBinding().recyclerView.getAdapter().getItemCount() > 0);
        // Once items have loaded, the refresh indicator must be off and the empty view hidden.
        assertFalse(list.getBinding().swipeRefresh.isRefreshing());
        assertEquals(View.GONE, list.getBinding().emptyState.emptyView.getVisibility());
    }

    @Test
    public void withoutASessionTheListShowsItsEmptyState() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // A null result stands for "no session", which the fragment answers with its empty state
        // instead of tabs.
        DisplaySettings.getInstance().getResultLiveData().setValue(null);
        FragmentActivity activity = host();
        TabbedListFragment fragment = TabbedListFragment.Companion.newInstance(0, "news");
        activity.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();

        // The empty state container becomes visible, and the tab layout stays empty.
        waitFor(() -> fragment.getBinding().emptyState.container.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.getBinding().emptyState.container.getVisibility());
        assertEquals(0, fragment.getBinding().tabLayout.getTabCount());
    }
}
