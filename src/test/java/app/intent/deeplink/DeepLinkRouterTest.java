/*
 * Exercises deep-link routing end to end: route registers ComponentInfo entries in the static
 * ComponentInfoRegistry, and load parses a link into a RequestBuilder, runs startLoad with the
 * application context and expects exactly one ComponentBuilder back. The tests cover several
 * cases: fragment routes with a path placeholder and query values, priority between two routes on
 * one link, a link no route matches, an activity route, and handler routes where every matching
 * handler runs. After each load, RequestTracker must hold no pending request.
 */
package app.intent.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.intent.core.component.ComponentInfo;
import app.intent.core.component.ComponentInfoRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeepLinkRouterTest {

    public static class NewsFragment extends Fragment {
    }

    public static class TopFragment extends Fragment {
    }

    public static class NewsActivity extends Activity {
    }

    /**
     * Builds and registers a route. The tests pair kind 2 with fragment targets, 1 with an
     * activity and 4 with handler classes.
     */
    private static ComponentInfo route(int kind, String scheme, String host, String path, Class<?> target) {
        ComponentInfo info = new ComponentInfo(kind);
        info.scheme = scheme;
        info.host = host;
        info.path = path;
        info.componentClass = target;
        ComponentInfoRegistry.register(info);
        // Returns the registered object itself, so a caller can still set fields such as priority;
        // the priority check relies on the registry seeing that later change.
        return info;
    }

    private static ComponentBuilder load(String link) {
        List<ComponentBuilder> results = new ArrayList<>();
        // startLoad answers through a callback. Collecting the answers into a list and asserting
        // exactly one, with the link as the failure message, catches both a missing answer and a
        // repeated one.
        new RequestBuilder(Uri.parse(link)).startLoad(RuntimeEnvironment.getApplication(), results::add);
        assertEquals(link, 1, results.size());
        return results.get(0);
    }

    @Test
    public void linksResolveToTheirFragmentWithPathAndQueryValuesOrTo404() {
        // The path /news/<id> has a placeholder segment, so 42 in the link becomes argument id,
        // and the query from=push becomes argument from.
        route(2, "app", "page", "/news/<id>", NewsFragment.class);

        ComponentBuilder result = load("app://page/news/42?from=push");
        assertTrue(result.fragment instanceof NewsFragment);
        Bundle args = ((Fragment) result.fragment).getArguments();
        assertEquals("42", args.getString("id"));
        assertEquals("push", args.getString("from"));
        assertTrue(RequestTracker.pendingRequests.isEmpty());

        // of two fragments on one link, the one with the higher priority opens
        route(2, "app", "page", "/top", NewsFragment.class).priority = 1;
        route(2, "app", "page", "/top", TopFragment.class).priority = 5;
        assertTrue(load("app://page/top").fragment instanceof TopFragment);

        // No route matches /video/42. The builder comes back without a fragment, and its delayMs
        // carries 404.
        ComponentBuilder missing = load("app://page/video/42");
        assertNull(missing.fragment);
        assertEquals(404, missing.delayMs);
        assertTrue(RequestTracker.pendingRequests.isEmpty());
    }

    @Test
    public void activityLinkStartsItsActivityInANewTaskFromTheAppAndEveryHandlerRuns() {
        route(1, "app", "open", "/news", NewsActivity.class);
        ComponentBuilder opened = load("app://open/news?id=7");
        assertNotNull(opened.helper);
        // The application shadow records activity starts. The query id=7 arrives as string extra
        // id. FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
        // context rather than an activity.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        route(4, "app", "log", "/event", LogHandler.class);
        route(4, "app", "log", "/<kind>", LogHandler.class);
        // handled is static and shared, so it is cleared right before the load to count only this
        // link's calls.
        LogHandler.handled.clear();
        ComponentBuilder logged = load("app://log/event");
        assertEquals(2, logged.matchCount);
        assertEquals(Arrays.asList("app://log/event", "app://log/event"), LogHandler.handled);
        assertTrue(RequestTracker.pendingRequests.isEmpty());
    }

    /**
     * Handler target that appends each request's link string to the static list.
     */
    public static class LogHandler implements LoadCallback {
        static final List<String> handled = new ArrayList<>();

        @Override
        public void onLoad(@NonNull RequestBuilder request, @NonNull ComponentBuilder targets) {
            handled.add(request.uri.toString());
        }
    }
}
