package app.device.audit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Gate of the device audit that [app.state.monitor.StatusMonitor] waits on: it opens ([isReady], carried
 * by [readyStateLive]) once its listener is registered; [controller] is the integrity check a later step
 * plugs in, whose ready value true means the device failed that check.
 */
object ThrottleGate {

    interface Controller {
        fun readyLiveData(): LiveData<Boolean>
    }

    private val readyState = MutableLiveData(false)

    val readyStateLive: LiveData<Boolean>
        get() = readyState

    val isReady: Boolean
        get() = readyState.value == true

    @JvmStatic
    var controller: Controller? = null

    @JvmStatic
    fun registerListener() {
        if (!isReady) {
            readyState.value = true
        }
    }
}
