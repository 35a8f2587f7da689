/*
 * Forwards every touch on the preview to the scale gesture detector and always reports the event
 * as consumed.
 */
package app.camera.zoom

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class PreviewTouchListener(private val detector: ScaleGestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}
