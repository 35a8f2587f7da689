/*
 * Binds a camera preview to the controller's lifecycle owner and wires up pinch zoom. run blocks
 * on the provider future, builds a Preview that draws into the PreviewView, and rebinds it. It
 * then stores the camera, its info and its control on the shared controller and restores the saved
 * zoom percent. Last, it installs a touch listener that feeds a scale gesture detector.
 */
package app.camera.zoom

import android.view.ScaleGestureDetector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture as ProviderFuture
import app.core2.Logger2 as AppLogger
import app.support.util.text.codec.StringDecoder

class CameraBindTask(
    private val controller: CameraPreviewController,
    private val providerFuture: ProviderFuture<ProcessCameraProvider>
) : Runnable {
    override fun run() {
        // get() blocks the calling thread until the provider future completes, and a failure here
        // throws outside the try below.
        controller.cameraProvider = providerFuture.get()

        val newPreview = Preview.Builder().build()
        newPreview.setSurfaceProvider(controller.previewView.surfaceProvider)
        controller.preview = newPreview

        try {
            // Unbinding first means a repeated run replaces the earlier binding instead of adding
            // to it.
            controller.cameraProvider?.unbindAll()

            controller.camera = controller.cameraProvider!!.bindToLifecycle(
                controller.lifecycleOwner,
                controller.cameraSelector,
                controller.preview!!
            )

            controller.cameraInfo = controller.camera!!.cameraInfo
            controller.cameraControl = controller.camera!!.cameraControl

            // setLinearZoom takes 0 to 1, so a saved zoomPercent of 50 becomes 0.5.
            controller.cameraControl?.setLinearZoom(controller.zoomPercent / 100f)

            val scaleGestureDetector = ScaleGestureDetector(
                controller.context,
                ZoomScaleListener(controller)
            )
            controller.previewView.setOnTouchListener(
                PreviewTouchListener(scaleGestureDetector)
            )
        } catch (e: Exception) {
            AppLogger.logError(StringDecoder.decode(byteArrayOf(), 0), e.message ?: "")
        }
    }
}
