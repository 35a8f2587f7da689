package app.core.ads.channel.state

import ads.adapter.base.AdManager2
import ads.adapter.base.AdRequest
import ads.adapter.base.UserProfile
import app.ads.banner.view.AdStatus
import app.book.model.FieldEntry
import app.sync.worker2.TrackingHelper

/**
 * Listens to the shows of a self-rendered ad of a placement once it was clicked, and reports what the user
 * does on it to the mediation core.
 */
class AdItemListener(private val entry: FieldEntry, private val ad: AdRequest) : AdManager2.ShowListener {

    override fun onAdShown(request: AdRequest?) {
        TrackingHelper.dispatchAction(request ?: ad, AdStatus.SHOWING)
    }

    override fun onAdClicked(request: AdRequest?) {
        TrackingHelper.dispatchAction(request ?: ad, AdStatus.RELEASED)
    }

    override fun onAdClosed(request: AdRequest?) {
        AdManager2.shared().setShowListener(entry.value, null)
    }

    override fun onShowError(request: AdRequest?, error: UserProfile?) {
        AdManager2.shared().setShowListener(entry.value, null)
    }

    override fun onAdRewarded(request: AdRequest?) {
        TrackingHelper.dispatchAction(request ?: ad, AdStatus.RESUMED)
    }

    override fun onShowFailed(error: UserProfile?) {
        AdManager2.shared().setShowListener(entry.value, null)
    }
}
