/*
 * Shows and hides the soft keyboard through the application's InputMethodManager, which is fetched
 * from AppContextHolder on every call. To show it, the code focuses the view, asks the manager to
 * show input with a KeyboardResultReceiver, and also toggles input. If the manager then reports
 * the keyboard hidden, the receiver toggles again quietly. Hiding by window needs a focused view
 * for its token, so it falls back to a tagged placeholder EditText in the decor view.
 */
package app.activity.tracker.util

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.core.strings.codec.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object SoftKeyboard {
    fun hideKeyboard(focusedView: View) {
        val imm = getInputMethodManager()
        imm?.hideSoftInputFromWindow(focusedView.getWindowToken(), 0)
    }

    fun showKeyboardToggle() {
        val imm = getInputMethodManager()
        // Flags 2 and 1 are the values of SHOW_FORCED for showing and HIDE_IMPLICIT_ONLY for
        // hiding.
        imm?.toggleSoftInput(2, 1)
    }

    fun toggleKeyboardQuiet() {
        val imm = getInputMethodManager()
        imm?.toggleSoftInput(0, 0)

    }

    fun showKeyboard(focusedView: View) {
        showKeyboardWithFlags(focusedView, 0)
    }

    fun showKeyboardWithFlags(focusedView: View, flags: Int) {
        val imm = getInputMethodManager()
        if (imm != null) {
            // Make sure the view can get focus and has focus
            focusedView.setFocusable(true)
            focusedView.setFocusableInTouchMode(true)
            focusedView.requestFocus()

            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, usually the main thread.
            val receiver: ResultReceiver = KeyboardResultReceiver(Handler())
            imm.showSoftInput(focusedView, flags, receiver)
            imm.toggleSoftInput(2, 1)
        }
    }

    fun getInputMethodManager(): InputMethodManager {
        // The service name is decoded; a missing service throws NullPointerException with a
        // decoded message rather than returning null.
        val imm = AppContextHolder.getApplication()
                .getSystemService(StringDecoder.decode(byteArrayOf(), 32)) as InputMethodManager?
        return imm ?: throw NullPointerException(NativeStringDecoder.decodeString(byteArrayOf(), 170))
    }


    fun hideKeyboardForActivity(activity: Activity) {
        val window = activity.getWindow()
        hideKeyboardForWindow(window)
    }

    fun hideKeyboardForWindow(window: Window) {
        var view = window.getCurrentFocus()
        if (view == null) {
            val decor = window.getDecorView()
            val focusView = decor.findViewWithTag<View>(StringDecoder.decode(byteArrayOf(), 246))
            if (focusView == null) {
                // A zero-by-zero EditText is inserted at index 0 of the decor, which must be a
                // ViewGroup or the cast throws; it exists only to hold focus and supply a window
                // token.
                view = EditText(window.getContext())
                view.setTag(StringDecoder.decode(byteArrayOf() , 159))
                (decor as ViewGroup).addView(view, 0, 0)
            } else {
                view = focusView
            }
            view.requestFocus()
        }
        hideKeyboard(view!!)
    }

    class KeyboardResultReceiver(handler: Handler?) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                toggleKeyboardQuiet()
            }
        }
    }
}
