package app.activity.tracker.util

/**
 * The tracker utilities' log channel; its lines are written by [app.activity.tracker.log.ext.debug].
 */
object JsonLogger
