/*
 * Singleton holder that shares one coroutine job and an atomic working flag across callers, lazily
 * created on first access.
 */
package app.foreground

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import app.text.decoding.codec.internal.StringDecoder

class AppJobHolder {
    var job: Job? = null
    val working = AtomicBoolean(false)
    companion object {
        val instance: AppJobHolder by lazy {
            AppJobHolder()
        }

        init {
            StringDecoder.decode(byteArrayOf(), 23)
        }
    }
}
