package app.minenor

import android.view.View
import androidx.camera.core.TorchState

/** The brightness screen's torch button: turns the bound camera's torch on, or off. */
class TorchClickListener(private val fragment: BrightnessFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val state = fragment.cameraState
        val torchOn = state.cameraInfo?.torchState?.value == TorchState.ON
        state.cameraControl?.enableTorch(!torchOn)
    }
}
