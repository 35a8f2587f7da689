/*
 * Contract that ties a lifecycle owner and section tag to EventCallbacks: one start call with a
 * model and action callback, plus register and unregister.
 */
package app.databinding.feature;

import androidx.lifecycle.LifecycleOwner;

import app.target.api.ItemModel;
import app.ad.view.ActionCallback;

public interface StateListener {

    void startWithConfig(LifecycleOwner owner, String sectionTag, ItemModel model, ActionCallback callback, EventCallbacks callbacks);

    void onRegister(LifecycleOwner owner, String sectionTag, EventCallbacks callbacks);

    void onUnregister(LifecycleOwner owner, String sectionTag, EventCallbacks callbacks);
}
