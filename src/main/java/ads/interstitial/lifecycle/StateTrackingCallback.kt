/*
 * Wraps an AdCallback and forwards every event to the delegate after updating the shared
 * ObserverHolder: a load sets enabled, which blocks resume-triggered loads, and a failure or close
 * clears it so the next resume tries again.
 */
package ads.interstitial.lifecycle

class StateTrackingCallback(
    private val state: ObserverHolder,
    private val delegate: AdCallback
) : AdCallback {

    override fun onAdLoaded(info: AdInfo2) {
        super.onAdLoaded(info)
        state.enabled = true   // ✅ 广告已启动
        delegate.onAdLoaded(info)
    }

    override fun onAdFailed(code: Int, message: String) {
        super.onAdFailed(code, message)
        state.enabled = false
        delegate.onAdFailed(code, message)
    }

    override fun onAdShown() {
        delegate.onAdShown()
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
    }

    override fun onAdClosed() {
        state.enabled = false  // 广告结束 → 允许下次重试
        delegate.onAdClosed()
    }
}
