/*
 * Holds a named Flow with its timeout in milliseconds and enabled and pinned flags, as value data
 * with generated equality and copy.
 */
package app.consent.flow

import kotlinx.coroutines.flow.Flow

/**
 * Session state configuration.
 */
data class SessionState(
    val name: String,
    val timeoutMillis: Long,
    val enabled: Boolean,
    val flow: Flow<*>,
    val pinned: Boolean = false
) {
    /**
     * Positional four-argument form that passes false for pinned.
     */
    constructor(action: String, timeout: Long, isAdSkipped: Boolean, result: Flow<*>) : this(action, timeout, isAdSkipped, result, false)
}
