/*
 * Builds a disabled, unpinned SessionState whose flow turns the network-availability LiveData into
 * a Flow, with its timeout taken from the StartupGate singleton's delay.
 */
package app.consent.flow

import androidx.lifecycle.asFlow
import app.consent.flow2.StartupGate
import app.strings.StringDecoder
import app.data.repo.NetworkChecker

/**
 * Factory to create a SessionState backed by NetworkChecker's LiveData.
 */
object ConnectionStateFactory : () -> SessionState {
    override fun invoke(): SessionState {
        // Each invoke creates a fresh state and reads the delay at call time.
        return SessionState(
            name = StringDecoder.decode(byteArrayOf(), 39),
            timeoutMillis = StartupGate.getInstance().delayMillis,
            enabled = false,
            flow = NetworkChecker.getInstance().isNetworkAvailable.asFlow(),
            pinned = false
        )
    }
}
