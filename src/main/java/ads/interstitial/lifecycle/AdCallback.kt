/*
 * Ad event listener; load and failure events default to no-ops.
 */
package ads.interstitial.lifecycle

interface AdCallback {
    fun onAdLoaded(info: AdInfo2) {}

    fun onAdShown()

    fun onAdClicked()

    fun onAdClosed()

    fun onAdFailed(code: Int, message: String) {}
}
