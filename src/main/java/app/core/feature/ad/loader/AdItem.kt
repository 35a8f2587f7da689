package app.core.feature.ad.loader

import androidx.fragment.app.FragmentActivity
import app.ads.manager.AdManager
import app.book.model.Metadata
import app.callback.Callback2

/**
 * Placement calls of the hot-start splash: whether a placement has an ad ready, showing it in an
 * activity and preloading it for a later start, all through the placement manager.
 */
class AdItem private constructor() {

    companion object {
        @JvmStatic
        val instance: AdItem by lazy { AdItem() }
    }

    fun isAvailable(name: String): Boolean {
        return AdManager.getInstance().isAvailable(name)
    }

    fun load(activity: FragmentActivity, name: String, callback: (Metadata?) -> Unit) {
        AdManager.getInstance().dispatchToActivity(name, activity, activity, Callback2 { result ->
            callback(result.info)
        })
    }

    fun preload(name: String) {
        AdManager.getInstance().loadDefault(name)
    }
}
