package app.sync.worker2

import ads.adapter.base.AdManager3
import ads.adapter.base.AdRequest
import app.ads.banner.view.AdStatus

/** Ad-type checks and the reports of what the user did on a self-rendered ad, handed to the mediation core. */
object TrackingHelper {
    @JvmField
    val AdTypeUtils = app.sync.worker2.AdTypeUtils

    /** Whether the app renders ads of this type itself (else the network shows them). */
    @JvmStatic
    fun isAllowedKey(type: String): Boolean = AdTypeUtils.isSupportedType(type)

    /** Reports a show, click or reward of the ad to the mediation core, which counts it and tells its renders. */
    @JvmStatic
    fun dispatchAction(ad: AdRequest, status: AdStatus) {
        when (status) {
            AdStatus.SHOWING -> AdManager3.getInstance().onShow(ad)
            AdStatus.RELEASED -> AdManager3.getInstance().onClicked(ad)
            AdStatus.RESUMED -> AdManager3.getInstance().onADReward(ad)
            else -> {}
        }
    }

    @JvmStatic
    fun describe(ad: AdRequest?): String = ad?.describe() ?: ""
}
