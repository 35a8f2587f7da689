/*
 * Implements the mediation core's request callback only to trace it. Each of the four callbacks
 * writes one line under the tag RequestLogger, with the request and its status, result or error.
 * Nothing is changed or passed on.
 */
package app.ads.banner.view

import ads.adapter.base.AdManager3
import ads.adapter.base.AdOpenResult
import ads.adapter.base.AdRequest
import ads.adapter.base.UserProfile
import app.log2.log
import app.ui.message.text.DefaultMessageText

/** Logs every ad request event the mediation core reports: status changes, native loads, clicks and open results. */
class RequestLogger : AdManager3.AdParamCallback {

    /**
     * The status arrives as a bare Int and is logged as it is.
     */
    override fun onAdStatusChanged(item: AdRequest?, status: Int) {
        DefaultMessageText.log(TAG, "status $status $item")
    }

    override fun onNativeAdLoaded(item: AdRequest?) {
        DefaultMessageText.log(TAG, "native loaded $item")
    }

    override fun onAdClicked(item: AdRequest?) {
        DefaultMessageText.log(TAG, "clicked $item")
    }

    override fun onAdOpenResult(item: AdRequest?, result: AdOpenResult?, error: UserProfile?) {
        DefaultMessageText.log(TAG, "open $result $item $error")
    }

    private companion object {
        const val TAG = "RequestLogger"
    }
}
