package app.deeplink.router

import app.ads.banner.view.AdStatus
import app.ads.base.BaseAdController
import app.ads.base.TransferTask
import app.activity.tracker.function.Callback2
import app.book.Tagged
import app.book.model.FieldEntry
import app.book.model.Track
import app.core.text.codec.strings.StringDecoder
import app.log2.log
import app.logging.level.LogLevel
import com.vg.nativecodec.NativeStringDecoder

class JobExecutor(
    private val config: Track,
    private val target: FieldEntry,
    private val sink: Callback2<Tagged<Track>>
) : ComponentLifecycleObserver(config.owner) {

    private val label: String = StringDecoder.decodeString(
        byteArrayOf(
        ), 45) + target.label + "]"

    private val worker: BaseAdController by lazy { TransferTask(config, target, ::onStateChanged) }

    override fun onStart() {
        log(LogLevel.DEBUG, label, NativeStringDecoder.decodeString(byteArrayOf(), 216))
        component.start()
    }

    override fun isReadyToResume(): Boolean {
        log(LogLevel.DEBUG, label, StringDecoder.decodeString(byteArrayOf(), 2))

        val token = component.slot ?: run {
            log(LogLevel.DEBUG, label, NativeStringDecoder.decodeString(byteArrayOf(), 212))
            return false
        }

        val item = host.item ?: run {
            log(LogLevel.DEBUG, label, StringDecoder.decodeString(byteArrayOf(), 48))
            return false
        }

        if (!item.isShowable(toString())) {
            log(LogLevel.DEBUG, label, StringDecoder.decodeString(byteArrayOf(), 10))
            return false
        }

        if (component.isTimeout()) {
            throw Exception(StringDecoder.decodeString(byteArrayOf(), 36))
        }

        return token.isShowable(config, host, component)
    }

    override fun onStateChanged(state: AdStatus, event: String) {
        super.onStateChanged(state, event)
        state.obtainAdInfo()?.let { info ->
            sink.accept(Tagged(config, info, event))
        }
    }

    override fun close() {
        super.close()
        component.close()
    }

    override fun getComponent(): BaseAdController {
        return worker
    }

}
