package lib.ads.core.util

import android.util.Log

/** Log of the full-screen ad pages. */
object AdRender {
    const val DEBUG = Log.DEBUG

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
