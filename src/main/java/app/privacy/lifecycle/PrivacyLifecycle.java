/*
 * Attaches a ViewItem and observes integer state changes through a callback tied to a
 * LifecycleOwner.
 */
package app.privacy.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.view.item.ViewItem;

public interface PrivacyLifecycle {
    void attachItem(ViewItem item);
    void observeState(LifecycleOwner owner, Function1<? super Integer, Unit> callback);
}
