package app.lifecycle.observer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ad.view.ActionCallback;
import app.book.model.Track;
import app.databinding.feature.EventCallbacks;
import app.databinding.feature.LoggingListener;
import app.databinding.feature.StateListener;
import app.target.api.ItemModel;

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

    private static final class Recorder extends LoggingListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onItemAdded(@NonNull Track track) {
            calls.add("create " + track.getName());
        }

        @Override
        public void onItemClicked(@NonNull Track track) {
            calls.add("resume " + track.getName());
        }

        @Override
        public void onItemHidden(@NonNull Track track) {
            calls.add("save " + track.getName());
        }
    }

    @Test
    public void defaultObserverFiresTheCallbacksOfEachCallOnce() {
        ObserverHub hub = ObserverHub.getInstance();
        hub.setDelegate(new LoggingObserver());
        Owner owner = new Owner();

        Recorder shown = new Recorder();
        hub.stop(owner, "inter", shown);
        assertEquals(List.of("save inter"), shown.calls);

        Recorder preloaded = new Recorder();
        hub.start(owner, "inter", preloaded);
        assertEquals(List.of("create inter"), preloaded.calls);
    }

    @Test
    public void theDelegateSetAtStartReceivesEveryCall() {
        List<String> seen = new ArrayList<>();
        ObserverHub hub = ObserverHub.getInstance();
        hub.setDelegate(new StateListener() {
            @Override
            public void startWithConfig(LifecycleOwner owner, String tag, ItemModel model, ActionCallback callback, EventCallbacks callbacks) {
                seen.add("config " + tag);
            }

            @Override
            public void onRegister(LifecycleOwner owner, String tag, EventCallbacks callbacks) {
                seen.add("register " + tag);
            }

            @Override
            public void onUnregister(LifecycleOwner owner, String tag, EventCallbacks callbacks) {
                seen.add("unregister " + tag);
            }
        });
        try {
            Owner owner = new Owner();
            hub.start(owner, "a", new Recorder());
            hub.stop(owner, "b", new Recorder());
            assertEquals(List.of("register a", "unregister b"), seen);
        } finally {
            hub.setDelegate(new LoggingObserver());
        }
    }
}
