package app.consent.flow

import app.consent.flow2.ConsentFlowManager
import app.consent.flow2.PermissionHelper
import com.vg.nativecodec.NativeStringDecoder
import config.ConfigState
import app.cache.AppSdk
import kotlinx.coroutines.flow.flow

/**
 * Factory to create a SessionState whose flow runs the preparation calls and then emits true.
 */
object SessionFlowStateFactory : () -> SessionState {
    override fun invoke(): SessionState {
        return SessionState(
            name = NativeStringDecoder.decode(byteArrayOf(), 21),
            timeoutMillis = ConsentFlowManager.instanceHolder.getDelayMillisRaw(),
            enabled = false,
            flow = flow<Boolean> {
                PermissionHelper.prepare()
                AppSdk.start()
                ConfigState.reset()
                emit(true)
            },
            pinned = false
        )
    }
}
