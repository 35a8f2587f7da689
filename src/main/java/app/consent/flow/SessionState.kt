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
)
