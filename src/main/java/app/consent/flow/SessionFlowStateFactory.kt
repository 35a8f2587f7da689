/*
 * Builds a disabled, unpinned SessionState whose cold flow runs three preparation calls in order
 * and then emits true, timed by ConsentFlowManager's delay.
 */
package app.consent.flow

import app.consent.flow2.ConsentFlowManager
import app.consent.flow2.PermissionHelper
import com.vg.nativecodec.NativeStringDecoder
import app.cache.AppSdk
import config.refresh.RefreshManager
import kotlinx.coroutines.flow.flow

/**
 * Factory to create a SessionState whose flow runs the preparation calls and then emits true.
 */
object SessionFlowStateFactory : () -> SessionState {
    override fun invoke(): SessionState {
        return SessionState(
            name = NativeStringDecoder.decode(byteArrayOf(), 21),
            timeoutMillis = ConsentFlowManager.getInstance().getDelayMillis(),
            enabled = false,
            flow = flow<Boolean> {
                PermissionHelper.recordFirstLaunch()
                AppSdk.runPendingTask()
                RefreshManager.refresh()
                // True is emitted only after all three calls return; if one throws, the flow fails
                // without emitting.
                emit(true)
            },
            pinned = false
        )
    }
}
