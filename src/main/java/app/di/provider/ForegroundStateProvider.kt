/*
 * Interface with two boolean queries, isStarted and isForeground, for implementations to answer.
 */
package app.di.provider

interface ForegroundStateProvider {
    fun isStarted(): Boolean

    fun isForeground(): Boolean
}
