package app.minenor

import android.view.View

/** The brightness screen's zoom button: back to the camera zoom mode. */
class RetryClickListener(private val fragment: BrightnessFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.refreshZoomUi()
    }
}
