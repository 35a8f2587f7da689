package app.startup.task

import android.app.Application

/** A task that a plugin runs when the application attaches. */
interface StartupTask {
    fun execute(application: Application)
}
