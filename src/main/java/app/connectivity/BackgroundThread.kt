/*
 * Lazily creates and starts one named HandlerThread on the first getThread call; every later call
 * returns that same thread.
 */
package app.connectivity

import android.os.HandlerThread

import com.vg.nativecodec.NativeStringDecoder

object BackgroundThread {


    private val threadLazy = lazy {
        HandlerThread(NativeStringDecoder.decodeString(byteArrayOf(), 85)).apply {
            start()
        }
    }

    fun getThread(): HandlerThread = threadLazy.value
}
