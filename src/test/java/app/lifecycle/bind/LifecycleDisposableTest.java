/*
 * Checks that a LifecycleDisposable built over a LifecycleOwner ends any stream composed with
 * untilDisposed once the owner reaches ON_DESTROY. At that point it disposes itself, unsubscribes
 * from the source and completes the downstream observer.
 */
package app.lifecycle.bind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleDisposableTest {

    /**
     * Minimal owner whose lifecycle the test drives by hand through its registry.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void streamsEndWhenTheOwnerIsDestroyed() {
        Owner owner = new Owner();
        // The owner is moved to CREATED before the disposable is built, so the ON_DESTROY that
        // follows is a transition out of CREATED.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        LifecycleDisposable disposable = new LifecycleDisposable(owner);
        PublishSubject<String> source = PublishSubject.create();
        TestObserver<String> observer = source.compose(disposable.<String>untilDisposed()).test();

        source.onNext("a");
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Emitted after destruction, "b" never reaches the observer, which sees only "a" and then
        // completion rather than an error.
        source.onNext("b");

        assertTrue(disposable.isDisposed());
        assertFalse(source.hasObservers());
        observer.assertValues("a").assertComplete();
    }
}
