/*
 * Extensions that run StateFlow work in their own coroutines: two collect the flow and cancel the
 * whole scope once the predicate matches, and emitLaunched emits from a new Default scope without
 * suspending the caller.
 */
package app.coroutines.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.CoroutineContext

fun <T> MutableStateFlow<T>.cancelOnLatest(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    predicate: (T) -> Any?
) {
    scope.launch {
        // collectLatest cancels a predicate still running when a newer value arrives, unlike the
        // plain collect in cancelOnAny.
        collectLatest { type ->
            if (predicate(type) == true) {
                scope.cancel()
            }
        }
    }
}

fun launchWith(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) = CoroutineScope(context).launch(context, start, block)

fun <T> MutableStateFlow<T>.emitLaunched(value: T) {
    launchWith {
        emit(value)
    }
}

fun <T> MutableStateFlow<T>.cancelOnAny(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    predicate: (T) -> Any?
) {
    scope.launch {
        this@cancelOnAny.collect { any ->
            if (predicate(any) == true) {
                scope.cancel()
            }
        }
    }
}
