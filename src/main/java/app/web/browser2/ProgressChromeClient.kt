/*
 * Shows a spinning image over a page while it loads. Progress below 100 adds one rotating
 * ImageView to the WebView's parent and stores it on the fragment. Progress of 100 stops the
 * rotation, removes the view and clears both references, so the next load builds a fresh spinner.
 */
package app.web.browser2

import android.animation.ObjectAnimator
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.yzs.dorsalin.R

class ProgressChromeClient(private val fragment: BaseBrowserFragment<*, *>) : WebChromeClient() {
    private var spinAnimator: ObjectAnimator? = null
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val parent = view.parent as ViewGroup
        if (newProgress < 100) {
            // Progress arrives many times per load (say 10, 40, 70), and this null check keeps it
            // to a single spinner.
            if (fragment.loadingView == null) {
                fragment.loadingView = createLoadingView(parent)
            }
        } else {
            // The page may have finished first and taken the spinner out already.
            spinAnimator?.cancel()
            spinAnimator = null
            fragment.loadingView?.let { iv ->
                parent.removeView(iv)
                iv.animation?.cancel()
                fragment.loadingView = null
            }
        }
    }

    private fun createLoadingView(parent: ViewGroup): ImageView {
        return ImageView(parent.context).apply {
            setImageResource(R.drawable.w_9)
            scaleType = ImageView.ScaleType.FIT_XY
            // The size of 150 is in pixels, and the four parent constraints centre the spinner
            // only when the parent is a ConstraintLayout.
            layoutParams = ConstraintLayout.LayoutParams(150,150).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            parent.addView(this)
            // Rotates from 0 to 360 degrees every 2000 ms and repeats until the animator is
            // cancelled at 100.
            ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
                duration = 2000
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
            }.also { spinAnimator = it }.start()
        }
    }
}
