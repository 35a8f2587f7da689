/*
 * Inflates a layout into the activity's window decor view, hidden at first, and lets callers show
 * or hide it. Tapping the overlay hides it while clickEnabled is true. The optional listener gets
 * the inflated view once, after it has been added.
 */
package app.databinding.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

open class LayoutOverlay(
    activity: Activity,
    @LayoutRes layoutId: Int,
    listener: OnInflatedListener? = null,
) {
    interface OnInflatedListener {
        fun onInflated(view: View)
    }

    var view: View
    var clickEnabled = true

    init {
        // The decor view must be a FrameLayout, or this cast throws.
        with(activity.window.decorView as FrameLayout) {
            view = LayoutInflater
                .from(activity)
                .inflate(layoutId, this, false)
                .apply {
                    // It starts GONE but hide sets INVISIBLE, so isVisible is false in both
                    // states.
                    visibility = View.GONE
                    setOnClickListener {
                        if (clickEnabled) hide()
                    }
                    addView(this)
                }

            listener?.onInflated(view)
        }
    }

    open fun show() {
        view.visibility = View.VISIBLE
    }

    open fun hide() {
        view.visibility = View.INVISIBLE
    }

    val isVisible: Boolean get() = view.visibility == View.VISIBLE
}
