/*
 * Registers a StorageMarker service whose companion init runs four string decodes when the class
 * loads. The event logger is created on the first access to managerLazy.
 */
package app.video

import app.feature.storage.StorageMarker
import app.logger.EventLoggerHost
import app.strings.StringDecoder
import com.didi.drouter.annotation.Service
import com.vg.nativecodec.NativeStringDecoder

@Service(cache = 2, function = [StorageMarker::class])
class LazyVideoService : StorageMarker {
    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), 200)
            NativeStringDecoder.decode(byteArrayOf(), 122)
            NativeStringDecoder.decode(byteArrayOf(), 173)
            NativeStringDecoder.decode(byteArrayOf(), 225)
        }
    }

    val managerLazy = lazy { EventLoggerHost.instance.create() }
}
