package app.core.framework.base.channel.callback

import java.util.concurrent.CopyOnWriteArrayList

/** The callbacks the plugins register for the process at start. */
class CallbackRegistry private constructor() {

    private val callbacks = CopyOnWriteArrayList<Any>()

    fun registerCallback(callback: Any) {
        callbacks.addIfAbsent(callback)
    }

    companion object {
        private val shared by lazy { CallbackRegistry() }

        @JvmStatic
        fun getInstance(): CallbackRegistry = shared
    }
}
