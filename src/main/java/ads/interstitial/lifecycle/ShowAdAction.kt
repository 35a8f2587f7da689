/*
 * Function object that loads a video through AdManager's shared loader with its stored arguments,
 * and does nothing when no loader exists.
 */
package ads.interstitial.lifecycle

class ShowAdAction(
    private val placement: String,
    private val format: String,
    private val activityProvider: ActivityProvider?,
    private val retryCount: Int,
    private val callback: StateTrackingCallback
) : () -> Unit {

    override fun invoke() {
        AdManager.getAdInstance()
            ?.loadVideo(placement, format, activityProvider, retryCount, callback)
    }
}
