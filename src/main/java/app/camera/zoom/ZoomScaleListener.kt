/*
 * Turns pinch gestures into zoom ratio changes and mirrors the result as a percent on the
 * controller and its seek bar.
 */
package app.camera.zoom

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraInfo

class ZoomScaleListener(private val controller: CameraPreviewController) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Until a bind succeeds there is no camera info, so the gesture is ignored.
        val info: CameraInfo = controller.cameraInfo ?: return false
        val currentZoom: Float = info.getZoomState().getValue()!!.getZoomRatio()
        val newZoom: Float = currentZoom * detector.getScaleFactor()
        controller.cameraControl!!.setZoomRatio(newZoom)
        val appliedZoom: Float = info.getZoomState().getValue()!!.getZoomRatio()
        val minZoom: Float = 1.0f
        val maxZoom: Float = info.getZoomState().getValue()!!.getMaxZoomRatio()
        // Maps the ratio onto 0 to 100 between 1.0 and the maximum. For example, 2.5 with a
        // maximum of 4.0 gives (1.5 / 3.0) * 100 = 50.
        val percent: Int = (((appliedZoom - minZoom) / 1.0f / (maxZoom - minZoom)) * 100).toInt()
        controller.zoomPercent = percent
        controller.zoomSeekBar.progress = percent
        return true
    }
}
