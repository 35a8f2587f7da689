package app.support.util

import android.widget.Toast
import app.core2.AppHolder

/**
 * Shows [message] (formatted with [args] when there are any) as a short toast.
 */
class ToastRunnable(private val message: String, private val args: Array<Any>) : Runnable {

    override fun run() {
        val text = if (args.isEmpty()) message else String.format(message, *args)
        Toast.makeText(AppHolder.application, text, Toast.LENGTH_SHORT).show()
    }
}
