/*
 * Sends a URL string either to an external activity or to a consumer callback. handleUrl parses
 * the URL and, unless its scheme matches one of two decoded values, starts an activity through the
 * stored context and returns a status code. The consumer receives the URI whenever that status is
 * not STATUS_HANDLED. launchInPackage first checks on the IO dispatcher that a package is
 * installed, then starts an intent bound to that package on the main dispatcher. Both launch paths
 * read the shared mutable context field, which handleUrl may replace.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.di.provider.AppContext
import app.log.AppLogger
import app.text.append.StringAppender
import app.text.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.functions.Consumer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Logger4(private val onUriAccepted: Consumer<Uri>) {

  companion object {
    const val STATUS_HANDLED = 0
    // Also returned when the URI is left to the consumer (web scheme or no context)
    const val STATUS_INVALID_URI = 1
    const val STATUS_ACTIVITY_FAILED = 2
  }

  /**
   * Starts as the application context; a null value means neither launch path starts anything.
   */
  var context: Context? = AppContext.application()

  /**
   * The getter looks up the tagged logger again on every access.
   */
  val logger: AppLogger.TaggedLogger get() = AppLogger.getTaggedLogger(StringDecoder.decode(byteArrayOf(), 63))

  /**
   * Returns false both when context is null, because the null package manager makes the comparison
   * fail, and when the lookup throws.
   */
  suspend fun isPackageInstalled(packageName: String): Boolean {
    val pm = context?.packageManager
    return try {
      pm?.getPackageInfo(packageName, 0) != null
    } catch (ex: Exception) {
      false
    }
  }

  // Opens the URI in an external activity; any result other than STATUS_HANDLED passes the URI to the consumer.
  fun handleUrl(
    url: String,
    sourceContext: Context? = null
  ): Int {
    if (url.isEmpty()) return STATUS_INVALID_URI
    val uri = try {
      Uri.parse(url)
    } catch (pe: Exception) {
      logger.errorWithThrowable("", NativeStringDecoder.decodeString(byteArrayOf(), 25) + url, null)
      return STATUS_INVALID_URI
    }
    logger.info(NativeStringDecoder.decodeString(byteArrayOf(), 0) + url)

    // Starting from STATUS_INVALID_URI means a matching scheme or a null context leaves this
    // value, so the consumer receives the URI.
    var i = STATUS_INVALID_URI

    if (!uri.scheme.equals(NativeStringDecoder.decodeString(byteArrayOf(), 83), true)
      && !uri.scheme.equals(StringDecoder.decode(byteArrayOf(), 102), true)
    ) {

      if (sourceContext != null) {
        // get() runs at once, so the field keeps a strong reference to sourceContext, which later
        // calls, including launchInPackage, then use.
        context = WeakReference(sourceContext).get()
      }
      val context = this.context
      if (context != null) {
        i = STATUS_HANDLED
        val intent = Intent(NativeStringDecoder.decodeString(byteArrayOf(), 182))
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        if (context !is Activity) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.addCategory(StringDecoder.decode(byteArrayOf(), 43))
        intent.addCategory(NativeStringDecoder.decodeString(byteArrayOf(), 22))
        intent.data = uri
        try {
          context.startActivity(intent)
        } catch (se: Exception) {
          logger.verbose(NativeStringDecoder.decodeString(byteArrayOf(), 58) + url)
          i = STATUS_ACTIVITY_FAILED
        }
      }
    }

    if (i != STATUS_HANDLED) {
      onUriAccepted.accept(uri)
    }
    return i
  }

  suspend fun launchInPackage(
    packageName: String,
    url: String
  ): Boolean {

    if (!withContext(Dispatchers.IO) { isPackageInstalled(packageName) }) {
      return false
    }

    var isLaunched = false
    val preppedUrl: String = StringAppender.decodeAndAppend(byteArrayOf(), 100, StringBuilder(), url)
    val intent = Intent(NativeStringDecoder.decodeString(byteArrayOf(), 61)).apply {
      this.setPackage(packageName)
      this.data = Uri.parse(preppedUrl)
    }

    // isLaunched stays false if context is null or startActivity throws.
    withContext(Dispatchers.Main) {
      context?.let {
        if (it !is Activity) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
          it.startActivity(intent)
          isLaunched = true
        } catch (_: Exception) {
        }
      }
    }
    return isLaunched
  }


  /**
   * Returns false for a null URI or a null scheme; the comparison against each decoded value
   * ignores case.
   */
  fun isWebUri(uri: Uri?): Boolean {
    if (uri == null) return false
    return uri.scheme?.equals(NativeStringDecoder.decodeString(byteArrayOf(), 74), true)
      ?: false || uri.scheme?.equals(StringDecoder.decode(byteArrayOf(), 45), true) ?: false
  }
}
