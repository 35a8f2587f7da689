/*
 * Checks the callback sequences ObserverHub produces with a LoggingObserver delegate for an owner
 * whose lifecycle is never advanced. recorder turns each EventCallbacks call into a "method track"
 * string in the given list. stop, start and startWithConfig each get a fresh list, which is
 * compared in order against its expected sequence.
 */
package app.lifecycle.observer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.book.model.Track;
import app.databinding.feature.EventCallbacks;
import app.target.ActivityTarget;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObserverHubTest {

    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** Records every callback with the name of its track. */
    private static EventCallbacks recorder(List<String> calls) {
        // Assumes every callback's first argument is a Track; the proxy returns null for each
        // method.
        return (EventCallbacks) Proxy.newProxyInstance(ObserverHubTest.class.getClassLoader(), new Class<?>[]{EventCallbacks.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + ((Track) args[0]).getName());
                    return null;
                });
    }

    @Test
    public void defaultObserverFiresTheCallbacksOfEachCallOnce() {
        ObserverHub hub = ObserverHub.getInstance();
        // The hub is a shared singleton, so the LoggingObserver set here remains its delegate for
        // any later getInstance caller.
        hub.setDelegate(new LoggingObserver());
        Owner owner = new Owner();

        List<String> shown = new ArrayList<>();
        // The lists are checked right after each call without idling any looper, so each sequence
        // must be delivered synchronously.
        hub.stop(owner, "inter", recorder(shown));
        assertEquals(List.of("onItemClosed inter", "onItemLoaded inter", "onItemHidden inter", "onItemShown inter"), shown);

        List<String> preloaded = new ArrayList<>();
        hub.start(owner, "inter", recorder(preloaded));
        assertEquals(List.of("onItemOpened inter", "onItemAdded inter", "onItemCleared inter", "onItemChanged inter"), preloaded);

        List<String> started = new ArrayList<>();
        // startWithConfig takes an ActivityTarget around a set-up activity and null as its fourth
        // argument, and reports only closed and loaded.
        hub.startWithConfig(owner, "inter", new ActivityTarget(Robolectric.setupActivity(Activity.class)), null, recorder(started));
        assertEquals(List.of("onItemClosed inter", "onItemLoaded inter"), started);
    }
}
