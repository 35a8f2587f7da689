package app.ads.banner.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import ads.adapter.base.ActivityHost

/** Where a placement's ad is shown: the activity and the container the ad view is put in. */
class LifecycleHost(
    private val hostActivity: Activity? = null,
    private val container: ViewGroup? = null,
    var lifecycleOwner: LifecycleOwner? = null
) : ActivityHost {

    val context: Context?
        get() = hostActivity ?: container?.context

    override fun getActivity(): Activity? = hostActivity ?: (container?.context as? Activity)

    /** Puts the ad view in the container in place of what it showed. */
    fun attach(view: View, adType: String) {
        val group = container ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        group.removeAllViews()
        group.addView(view)
    }

    override fun handleViewAction(view: View, adType: String) {
        attach(view, adType)
    }

    fun release() {
        container?.removeAllViews()
    }
}
