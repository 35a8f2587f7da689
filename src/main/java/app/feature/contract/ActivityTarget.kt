/*
 * Defines how a feature starts its activity and reports an Int status, with defaults that need no
 * login and grant access at once. DefaultActivityTarget is the fallback: both launch methods log a
 * warning and return -1, and it names no target class.
 */
package app.feature.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.callback.Callback2
import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder

/**
 * Activity target interface
 */
interface ActivityTarget {

  fun launch(context: Context, intent: Intent?): Int

  fun launchForResult(context: Context, intent: Intent?): Int

  fun getTargetClass(): Class<*>?

  fun requiresLogin(): Boolean = false

  /**
   * Grants access by default
   */
  fun requestAccess(context: Context, callback: Callback2<Boolean>) { callback.accept(true) }

  /**
   * Fallback that only logs and reports failure (-1)
   */
  open class DefaultActivityTarget : ActivityTarget {
    override fun launch(context: Context, intent: Intent?): Int {
      AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 220))
      return -1
    }
    override fun launchForResult(context: Context, intent: Intent?): Int {
      AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 84))
      return -1
    }
    /**
     * Returning null means no activity class backs this target.
     */
    override fun getTargetClass(): Class<Activity>? = null
  }
}
