package app.base.common.config.render

import android.content.Context
import android.view.View
import app.ad.view.ActionCallback
import app.ad.view2.AdInfo2
import app.ads.banner.view.LifecycleHost

/** A render that shows the network's own native ad view when the network gives one. */
interface NativeAdHost : ActionCallback {
    fun createAdView(context: Context, info: AdInfo2): View?

    fun showAd(host: LifecycleHost)
}
