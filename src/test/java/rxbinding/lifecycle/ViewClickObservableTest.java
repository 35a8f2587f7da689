/*
 * Checks two lifecycle-bound helpers. A ViewClickObservable subscription counts clicks until
 * disposal, which also removes the view's click listener. An OwnerLifecycleDisposable wired to its
 * inner LifecycleObservable is driven through a LifecycleRegistry, and only ON_DESTROY completes
 * the subscriber.
 */
package rxbinding.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewClickObservableTest {

    @Test
    public void clicksArriveUntilTheSubscriptionIsDisposed() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<Object> clicks = new ArrayList<>();
        Disposable subscription = new ViewClickObservable(view).subscribe(clicks::add);

        view.performClick();
        view.performClick();
        subscription.dispose();
        view.performClick();

        // Two, not three: the click after dispose() is dropped, and the listener is gone rather
        // than muted.
        assertEquals(2, clicks.size());
        assertFalse(view.hasOnClickListeners());
    }

    @Test
    public void ownerLifecycleDisposableCompletesItsSubscriberWhenTheOwnerIsDestroyed() {
        // The one-element array lets the anonymous owner return a registry that is built after it,
        // because the registry constructor needs the owner.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry[0];
            }
        };
        registry[0] = new LifecycleRegistry(owner);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);

        OwnerLifecycleDisposable target = new OwnerLifecycleDisposable(owner);
        // LifecycleObservable is an inner class, hence target.new. setObservable must run before
        // getObservable().test().
        target.setObservable(target.new LifecycleObservable());
        TestObserver<Object> observer = target.getObservable().test();
        assertFalse(target.isDisposed());
        // a stopped owner still holds it
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(target.isDisposed());

        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        observer.assertComplete();
        assertTrue(target.isDisposed());
    }
}
