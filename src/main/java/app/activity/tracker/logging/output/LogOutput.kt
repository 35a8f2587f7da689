package app.activity.tracker.logging.output

import android.util.Log
import app.activity.tracker.level.LogLevel

/** Writes one line to logcat at this level. */
fun LogLevel.log(tag: String, message: String) {
    Log.println(priority, tag, message)
}

/** Writes one line to logcat at [level]. */
@JvmName("logAt")
fun log(level: LogLevel, tag: String, message: String) = level.log(tag, message)
