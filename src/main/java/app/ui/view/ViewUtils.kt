/*
 * Provides View extensions for the soft keyboard, visibility, layout params, detaching from a
 * parent and adapter positions. addKeyboardListener registers a global-layout listener that calls
 * scrollForKeyboard, which scrolls the host so the content's bottom edge lines up with the bottom
 * of the visible window frame.
 */
package app.ui.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.vg.nativecodec.NativeStringDecoder

/**
 * The service name comes from NativeStringDecoder; the cast throws if the returned service is not
 * an InputMethodManager.
 */
fun View.showKeyboard() {
    (context.getSystemService(NativeStringDecoder.decode(byteArrayOf(), 88)) as InputMethodManager).showSoftInput(this, 0)
}

/**
 * Does nothing and returns null when the view has no layout params; otherwise the block's result,
 * even null, is assigned and a layout is requested.
 */
fun View.modifyLayoutParams(block: ViewGroup.LayoutParams.() -> ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
    return layoutParams?.let { lp ->
        block(lp).also {
            layoutParams = it
            requestLayout()
        }
    }
}

fun View.hideKeyboard() {
    (context.getSystemService(NativeStringDecoder.decode(byteArrayOf(), 132)) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun View.makeGone() {
    visibility = View.GONE
}

/**
 * True only when the parent is a ViewGroup; with no parent or a non-ViewGroup parent nothing is
 * removed.
 */
fun View.removeFromParent(): Boolean {
    parent?.let {
        return if (it is ViewGroup) {
            it.removeView(this)
            true
        } else false
    }
    return false
}

fun View.addKeyboardListener(contentView: View, onShow: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) {
    // Each call adds another listener, and it fires on every global layout pass.
    viewTreeObserver.addOnGlobalLayoutListener {
        scrollForKeyboard(this, contentView, onShow, onDismiss)
    }
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * The block runs only for a valid position, but the raw index, including NO_POSITION, is always
 * returned.
 */
fun RecyclerView.ViewHolder.invokeAdapterPosition(block: (Int) -> Unit): Int {
    val idx = adapterPosition
    if (idx != RecyclerView.NO_POSITION) block(idx)
    return idx
}

// Treats the keyboard as shown when it covers more than a quarter of the root view
private fun scrollForKeyboard(hostView: View, contentView: View, onShow: (() -> Unit)?, onDismiss: (() -> Unit)?) {
    val rect = Rect()
    hostView.getWindowVisibleDisplayFrame(rect)
    val screenH = hostView.rootView.height
    // The height of the root view that lies below the visible frame.
    val keypadH = screenH - rect.bottom

    if (keypadH > screenH / 4) {
        val locationOfViewInWindow = IntArray(2)
        contentView.getLocationInWindow(locationOfViewInWindow)
        val b = contentView.height + locationOfViewInWindow[1]
        val rb = rect.bottom
        // For example, content ending at 1500 with a visible bottom of 1200 scrolls the host by
        // 300.
        hostView.scrollTo(0, b - rb)
        onShow?.invoke()
    } else {
        onDismiss?.invoke()
        hostView.scrollTo(0, 0)
    }
}
