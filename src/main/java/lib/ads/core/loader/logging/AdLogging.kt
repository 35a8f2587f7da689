package lib.ads.core.loader.logging

import android.util.Log

/** Logs [message] under [tag] at the android.util.Log [level]. */
fun log(level: Int, tag: String, message: String) {
    Log.println(level, tag, message)
}
