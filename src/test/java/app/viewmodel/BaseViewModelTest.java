/*
 * Gets a BaseViewModel subclass from a ViewModelStore, clears the store, and checks that clearing
 * disposes the view model's Rx bridge and calls its release hook.
 */
package app.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;

import app.lifecycle.bind.LifecycleDisposable;

public class BaseViewModelTest {

    /**
     * Public static with a no-argument constructor so NewInstanceFactory can create it by
     * reflection. It records whether release ran.
     */
    public static class SampleViewModel extends BaseViewModel {
        boolean released;

        @Override
        public void release() {
            released = true;
        }
    }

    @Test
    public void rxBridgeIsDisposedAndTheSubclassReleasedWhenTheViewModelIsCleared() {
        ViewModelStore store = new ViewModelStore();
        SampleViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(SampleViewModel.class);
        LifecycleDisposable bridge = viewModel.getRxBridge();
        assertFalse(bridge.isDisposed());

        // ViewModelStore.clear calls onCleared on each stored view model, so that is where the
        // base class disposes the bridge and calls release.
        store.clear();
        assertTrue(bridge.isDisposed());
        assertTrue(viewModel.released);
    }
}
