/*
 * Answers each AdCallback event with one info line in the app log; a failure line also carries the
 * code and message, as in "location ad failed 3 timeout".
 */
package app.minenor

import ads.interstitial.lifecycle.AdCallback
import app.log.AppLogger

/**
 * Writes the location page's ad events to the app log.
 */
class AdReporter : AdCallback {

    override fun onAdShown() {
        AppLogger.logInfoMessage("location ad shown")
    }

    override fun onAdClicked() {
        AppLogger.logInfoMessage("location ad clicked")
    }

    override fun onAdClosed() {
        AppLogger.logInfoMessage("location ad closed")
    }

    override fun onAdFailed(code: Int, message: String) {
        AppLogger.logInfoMessage("location ad failed $code $message")
    }
}
