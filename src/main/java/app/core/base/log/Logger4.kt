package app.core.base.log

/**
 * Marks a class that writes to the app log.
 */
interface Logger4
