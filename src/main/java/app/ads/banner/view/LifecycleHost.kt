package app.ads.banner.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import ads.adapter.base.ActivityHost
import app.target.api.ItemModel

/** Where a placement's ad is shown: the activity and the container the ad view is put in. */
class LifecycleHost(
    private val hostActivity: Activity? = null,
    private val container: ViewGroup? = null,
    var lifecycleOwner: LifecycleOwner? = null
) : ActivityHost {

    /** The target a request attached this host to (an activity or a view group), see [addComponent]. */
    var item: ItemModel? = null
        private set

    private var attachedTo: ViewGroup? = null

    private val group: ViewGroup?
        get() = container ?: item?.parent

    val context: Context?
        get() = getActivity() ?: group?.context

    override fun getActivity(): Activity? = hostActivity ?: item?.activity ?: (group?.context as? Activity)

    /** Shows the ads of this host in [target]. */
    fun addComponent(target: ItemModel) {
        item = target
    }

    /** Puts the ad view in the container in place of what it showed. */
    fun attach(view: View, adType: String) {
        val group = group ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        group.removeAllViews()
        group.addView(view)
        attachedTo = group
    }

    override fun handleViewAction(view: View, adType: String) {
        attach(view, adType)
    }

    /** Takes the ad view out of the container it was put in and lets go of the target. */
    fun release() {
        (container ?: attachedTo)?.removeAllViews()
        attachedTo = null
        item = null
    }
}
