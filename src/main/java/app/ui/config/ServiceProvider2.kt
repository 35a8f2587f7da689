/*
 * Registers with DRouter as an EntryService, supplying an id and a label that are decoded again on
 * each call.
 */
package app.ui.config

import app.common.core.service.EntryService
import app.security.strings.codec.impl.StringDecoder
import com.didi.drouter.annotation.Service
import com.vg.nativecodec.NativeStringDecoder

@Service(function = [EntryService::class])
class ServiceProvider2 : EntryService {

    companion object {
        /**
         * Decoded once when the companion loads, and exposed to Java as a static field.
         */
        @JvmField
        val KEY_NAME = NativeStringDecoder.decode(
            byteArrayOf(),
            138
        )
    }

    override fun getId(): Any {
        return StringDecoder.decode(byteArrayOf(), 48)
    }

    override fun getLabel(): String {
        return StringDecoder.decode(byteArrayOf(), 49)
    }

    fun getEmptyLabel(): Any {
        return ""
    }

    fun getHint(): Any {
        return ""
    }

    fun getFooter(): Any {
        return ""
    }
}
