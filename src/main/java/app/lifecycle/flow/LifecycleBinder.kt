/*
 * Implements StateListener by building a NativeAdLoader for the given lifecycle owner and
 * forwarding each of its fourteen event hooks to one EventCallbacks method. All three methods
 * register the same hook-to-callback pairs and differ only at the end of the chain. onRegister and
 * onUnregister turn on auto-load and then call startLoading or startAll. startWithConfig instead
 * sets a renderer and calls startWithRenderer with an ItemModel. Each call creates a new builder,
 * so the class keeps no state between calls.
 */
package app.lifecycle.flow

import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.databinding.feature.EventCallbacks
import app.databinding.feature.StateListener
import app.navigation.NativeAdLoader
import app.target.api.ItemModel
import app.ad.view.ActionCallback

class LifecycleBinder : StateListener {
    /**
     * Each hook passes its argument straight through, unchanged, to the callback it is paired
     * with.
     */
    override fun onRegister(lo: LifecycleOwner, id: String, cb: EventCallbacks) {
        // The pairs follow a fixed order, not matching names: onClose reaches onItemAdded,
        // onRender reaches onItemFailed and onDismiss reaches onItemClosed. The other two methods
        // repeat the same pairs, so change all three together to keep the paths consistent.
        NativeAdLoader.Builder(lo)
            .onClose {
                cb.onItemAdded(it)
            }.onInvalid {
                cb.onItemChanged(it)
            }.onImpression {
                cb.onItemRemoved(it)
            }.onError {
                cb.onItemMoved(it)
            }.onClick {
                cb.onItemSelected(it)
            }.onReward {
                cb.onItemClicked(it)
            }.onSkip {
                cb.onItemHidden(it)
            }.onShow {
                cb.onItemShown(it)
            }.onFailure {
                cb.onItemLoaded(it)
            }.onRender {
                cb.onItemFailed(it)
            }.onViewed {
                cb.onItemCleared(it)
            }.onLoaded {
                cb.onItemReset(it)
            }.onLoad {
                cb.onItemOpened(it)
            }.onDismiss {
                cb.onItemClosed(it)
            }.setAutoLoad(true)
            .startLoading(id)
    }

    /**
     * Builds the same loader as onRegister and also starts it rather than stopping anything. The
     * only difference is that it calls startAll(id) instead of startLoading(id).
     */
    override fun onUnregister(lo: LifecycleOwner, id: String, cb: EventCallbacks) {
        NativeAdLoader.Builder(lo)
            .onClose {
                cb.onItemAdded(it)
            }.onInvalid {
                cb.onItemChanged(it)
            }.onImpression {
                cb.onItemRemoved(it)
            }.onError {
                cb.onItemMoved(it)
            }.onClick {
                cb.onItemSelected(it)
            }.onReward {
                cb.onItemClicked(it)
            }.onSkip {
                cb.onItemHidden(it)
            }.onShow {
                cb.onItemShown(it)
            }.onFailure {
                cb.onItemLoaded(it)
            }.onRender {
                cb.onItemFailed(it)
            }.onViewed {
                cb.onItemCleared(it)
            }.onLoaded {
                cb.onItemReset(it)
            }.onLoad {
                cb.onItemOpened(it)
            }.onDismiss {
                cb.onItemClosed(it)
            }.setAutoLoad(true)
            .startAll(id)
    }

    override fun startWithConfig(lo: LifecycleOwner, id: String, args: ItemModel, r: ActionCallback?, cb: EventCallbacks) {
        // A null r falls back to a new DefaultNativeRender, so this path always sets a renderer.
        // Unlike the other two methods, it never calls setAutoLoad.
        NativeAdLoader.Builder(lo)
            .setRender(r ?: DefaultNativeRender())
            .onClose {
                cb.onItemAdded(it)
            }
            .onInvalid {
                cb.onItemChanged(it)
            }
            .onImpression {
                cb.onItemRemoved(it)
            }
            .onError {
                cb.onItemMoved(it)
            }
            .onClick {
                cb.onItemSelected(it)
            }
            .onReward {
                cb.onItemClicked(it)
            }
            .onSkip {
                cb.onItemHidden(it)
            }
            .onShow {
                cb.onItemShown(it)
            }
            .onFailure {
                cb.onItemLoaded(it)
            }
            .onRender {
                cb.onItemFailed(it)
            }
            .onViewed {
                cb.onItemCleared(it)
            }.onLoaded {
                cb.onItemReset(it)
            }.onLoad {
                cb.onItemOpened(it)
            }.onDismiss {
                cb.onItemClosed(it)
            }
            .startWithRenderer(id, args)
    }
}
