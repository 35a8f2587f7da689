package app.lifecycle.flow

import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.databinding.feature.EventCallbacks
import app.databinding.feature.StateListener
import app.navigation.NativeAdLoader
import app.ads.manager.nativead.ui.model.ItemModel
import app.ad.view.ActionCallback

class LifecycleBinder : StateListener {
    override fun onRegister(lo: LifecycleOwner, id: String, cb: EventCallbacks) {
        NativeAdLoader.Builder(lo)
            .onClose {
                cb.onCloseAd(this)
            }.onInvalid {
                cb.onInvalid(this)
            }.onImpression {
                cb.onImpression(this)
            }.onError {
                cb.onError(this)
            }.onClick {
                cb.onClick(this)
            }.onReward {
                cb.onReward(this)
            }.onSkip {
                cb.onSkip(this)
            }.onShow {
                cb.onShow(this)
            }.onFailure {
                cb.onFailure(this)
            }.onRender {
                cb.onRender(this)
            }.onViewed {
                cb.onViewed(this)
            }.onLoaded {
                cb.onLoaded(this)
            }.onLoad {
                cb.onLoad(this)
            }.onDismiss {
                cb.onDismiss(this)
            }.setAutoLoad(true)
            .startLoading(id)
    }

    override fun onUnregister(lo: LifecycleOwner, id: String, cb: EventCallbacks) {
        NativeAdLoader.Builder(lo)
            .onClose {
                cb.onCloseAd(this)
            }.onInvalid {
                cb.onInvalid(this)
            }.onImpression {
                cb.onImpression(this)
            }.onError {
                cb.onError(this)
            }.onClick {
                cb.onClick(this)
            }.onReward {
                cb.onReward(this)
            }.onSkip {
                cb.onSkip(this)
            }.onShow {
                cb.onShow(this)
            }.onFailure {
                cb.onFailure(this)
            }.onRender {
                cb.onRender(this)
            }.onViewed {
                cb.onViewed(this)
            }.onLoaded {
                cb.onLoaded(this)
            }.onLoad {
                cb.onLoad(this)
            }.onDismiss {
                cb.onDismiss(this)
            }.setAutoLoad(true)
            .startAll(id)
    }

    override fun bindFull(lo: LifecycleOwner, id: String, args: ItemModel, r: ActionCallback?, cb: EventCallbacks) {
        NativeAdLoader.Builder(lo)
            .renderer(r ?: DefaultNativeRender())
            .onClose {
                cb.onCloseAd(this)
            }
            .onInvalid {
                cb.onInvalid(this)
            }
            .onImpression {
                cb.onImpression(this)
            }
            .onError {
                cb.onError(this)
            }
            .onClick {
                cb.onClick(this)
            }
            .onReward {
                cb.onReward(this)
            }
            .onSkip {
                cb.onSkip(this)
            }
            .onShow {
                cb.onShow(this)
            }
            .onFailure {
                cb.onFailure(this)
            }
            .onRender {
                cb.onRender(this)
            }
            .onViewed {
                cb.onViewed(this)
            }.onLoaded {
                cb.onLoaded(this)
            }.onLoad {
                cb.onLoad(this)
            }.onDismiss {
                cb.onDismiss(this)
            }
            .startWithRenderer(id, args)
    }
}
