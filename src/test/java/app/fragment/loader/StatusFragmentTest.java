/*
 * Tests that a status page hosted in a provider activity shows either its loading view or routed
 * content, depending on the current remote config. With no config, the page keeps its loading view
 * visible with a message and hides the content view. With a config whose route spec pairs the
 * page's screen name with a registered path, the page places the routed fragment in its fragment
 * container and hides the loading view. The remote config is global, so tearDown clears it after
 * each test.
 */
package app.fragment.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.config.RouteSpec;
import app.config.remote3.ConfigStore;
import app.config.remote3.RemoteConfig;
import app.databinding.layouts.FragmentStatusBinding;
import app.di.provider.TransformerProvider;
import app.router.core.Router;
import app.ui.fragment.ViewCacheFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatusFragmentTest {

    /** A provider page as the app's pages are: the tab page is added to its content. */
    public static class HostActivity extends TransformerProvider {
    }

    /** A tab page whose screen is of the routed kind (the marker the hidden kind name gives). */
    public static class RoutedPageFragment extends StatusFragment {
        /**
         * Returns the same string as the second request in the route spec below, so this page
         * matches that entry.
         */
        @Override
        public String getScreenName() {
            return "StringDecoder_156";
        }
    }

    /**
     * A plain fragment with a platform list item layout, so the routed fragment can be recognised
     * by its class and has a view to attach.
     */
    public static class RoutedContentFragment extends Fragment {
        public RoutedContentFragment() {
            super(android.R.layout.simple_list_item_1);
        }
    }

    @After
    public void tearDown() {
        // Clears the global config so routing set up in one test does not leak into the next.
        ConfigStore.setCurrentConfig(null);
    }

    /**
     * Starts a fresh HostActivity and adds the page into the platform content view synchronously.
     * It then idles the main looper so work posted during start has run before the assertions.
     */
    private static StatusFragment show(StatusFragment page) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pageWithoutRouteConfigShowsTheLoadingViewWithTheMessage() {
        StatusFragment page = show(new ViewCacheFragment());

        FragmentStatusBinding binding = page.binding;
        assertEquals(View.VISIBLE, binding.loadingView.getVisibility());
        assertEquals(View.GONE, binding.contentView.getVisibility());
        assertEquals("NativeStringDecoder_221", binding.messageText.getText().toString());
    }

    @Test
    public void routedPageShowsTheFragmentRoutedAtItsTarget() {
        // Registers the path with the router, then sets a config with two requests. The first
        // names a different screen and path, so the page has to pick the entry whose screen name
        // equals its own.
        Router.register("/page/routed", RoutedContentFragment.class);
        ConfigStore.setCurrentConfig(new RemoteConfig(new RouteSpec(
                new RouteSpec.RouteRequest("StringDecoder_0", "/page/other"),
                new RouteSpec.RouteRequest("StringDecoder_156", "/page/routed"), null, null), null));

        StatusFragment page = show(new RoutedPageFragment());

        // Finds the fragment placed in the page's container by the container's id, then checks its
        // view is attached directly to that container.
        Fragment shown = page.getChildFragmentManager().findFragmentById(page.binding.fragmentContainer.getId());
        assertTrue(shown instanceof RoutedContentFragment);
        assertSame(shown.getView().getParent(), page.binding.fragmentContainer);
        assertEquals(View.GONE, page.binding.loadingView.getVisibility());
    }
}
