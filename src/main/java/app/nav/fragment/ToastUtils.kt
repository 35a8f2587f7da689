/*
 * Shows short toasts from a context or a fragment, using the nearest AppCompatActivity found by
 * findActivity when there is one and the application context otherwise. The fragment overloads
 * show nothing when the fragment has no activity.
 */
package app.nav.fragment

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder

fun showToast(context: Context, @StringRes resId: Int) {
    val ctx = findActivity(context) ?: context.applicationContext
    Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show()
}

fun showToast(context: Context, text: CharSequence) {
    val ctx = findActivity(context) ?: context.applicationContext
    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
}

fun showToast(fragment: Fragment, @StringRes resId: Int) {
    val activity = fragment.activity ?: return
    val ctx = findActivity(activity, activity) ?: activity.applicationContext
    Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show()
}

fun showToast(fragment: Fragment, text: CharSequence) {
    val activity = fragment.activity ?: return
    val ctx = findActivity(activity, activity) ?: activity.applicationContext
    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
}

// Unwraps ContextWrappers until an AppCompatActivity is reached; gives up at an Application or Service.
fun findActivity(context: Context, fallback: Context? = null): AppCompatActivity? {
    // The search starts from fallback when it is given, so context is then ignored; the fragment
    // overloads pass the activity as both.
    var unwrapped: Context? = fallback ?: context
    while (unwrapped !is AppCompatActivity) {
        when (unwrapped) {
            is Application, is Service -> return null
            is ContextWrapper -> unwrapped = unwrapped.baseContext
            else -> {
                // Any other context that is not a wrapper ends the search, after a warning that
                // names its class.
                AppLogger.logWarnMessage(
                    NativeStringDecoder.decodeString(byteArrayOf(), 192) + unwrapped?.javaClass?.simpleName,
                )
                unwrapped = null
            }
        }

        // This ends the search when the branch for an unexpected context has cleared unwrapped.
        if (unwrapped == null) {
            return null
        }
    }

    // The loop only exits here once unwrapped is an AppCompatActivity, so this cast cannot fail.
    return unwrapped as AppCompatActivity
}
