package com.pelvonor

import android.os.Bundle
import app.device.util.WindowUtils
import com.peldelio.ContainerActivity

class StatusBarActivity: ContainerActivity() {

    override fun onPreCreate(savedInstanceState: Bundle?) {
        WindowUtils.setImmersiveMode(window)
    }
}
