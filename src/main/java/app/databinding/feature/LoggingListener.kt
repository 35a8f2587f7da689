package app.databinding.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.log.AppLogger

/**
 * Writes each lifecycle event of the owner it observes to the log.
 */
open class LoggingListener : LifecycleEventObserver {

    var tag: String = LoggingListener::class.java.simpleName

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AppLogger.getTaggedLogger(tag).info(source.javaClass.simpleName + " " + event)
    }
}
