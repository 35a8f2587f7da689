/*
 * Builds a disabled, unpinned SessionState whose flow turns RefreshManager's enabled LiveData into
 * a Flow, with its timeout read from the StartupGate singleton's delay.
 */
package app.consent.flow

import androidx.lifecycle.asFlow
import app.consent.flow2.StartupGate
import app.strings.StringDecoder
import config.refresh.RefreshManager

/**
 * Factory to create a SessionState backed by RefreshManager's LiveData.
 */
object LiveSessionStateFactory : () -> SessionState {
    override fun invoke(): SessionState {
        // Each invoke creates a fresh state, so the delay is read again on every call.
        return SessionState(
            name = StringDecoder.decode(byteArrayOf(), 1),
            timeoutMillis = StartupGate.getInstance().delayMillis,
            enabled = false,
            flow = RefreshManager.enabledLiveData.asFlow(),
            pinned = false
        )
    }
}
