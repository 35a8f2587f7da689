/*
 * Container activity that switches its window to immersive mode once the base preparation has run.
 */
package com.pelvonor

import android.os.Bundle
import app.device.util.WindowUtils
import com.peldelio.ContainerActivity

class StatusBarActivity: ContainerActivity() {

    override fun onPrepare(savedInstanceState: Bundle?) {
        super.onPrepare(savedInstanceState)
        WindowUtils.setImmersiveMode(window)
    }
}
