/*
 * Immutable details of a loaded ad, passed to onAdLoaded.
 */
package ads.interstitial.lifecycle

data class AdInfo2(
    val price: Double,
    val network: String,
    val creativeId: String
)
