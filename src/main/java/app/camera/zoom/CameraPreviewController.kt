/*
 * Holds the mutable camera state shared between CameraBindTask, which fills it in, and
 * ZoomScaleListener, which reads and updates it.
 */
package app.camera.zoom

import android.content.Context
import android.widget.SeekBar
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner

class CameraPreviewController(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val previewView: PreviewView,
    val zoomSeekBar: SeekBar
) {
    /**
     * Stays null until a bind runs.
     */
    var cameraProvider: ProcessCameraProvider? = null
    var preview: Preview? = null
    var camera: Camera? = null
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    var isBound: Boolean = false

    // 缓存 CameraInfo 和 CameraControl
    var cameraInfo: CameraInfo? = null
    var cameraControl: CameraControl? = null

    /**
     * Zoom on a 0 to 100 scale. Pinch gestures write it, and the next bind reapplies it as a
     * linear zoom.
     */
    var zoomPercent: Int = 0
}
