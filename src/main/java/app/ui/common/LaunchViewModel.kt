/*
 * Runs suspend blocks in viewModelScope, so they are cancelled with the ViewModel; both helpers
 * catch any Throwable thrown inside the coroutine and print its stack trace, and launchCatching
 * then passes it to the caller's callback.
 */
package app.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class LaunchViewModel : ViewModel() {

    /**
     * 启动协程
     */
    fun <T> launchCoroutine(block: suspend () -> T): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 协程异常处理
     * @param error 异常事件回调
     */
    fun <T> launchCatching(
        block: suspend () -> T,
        error: (Throwable) -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (ex: Throwable) {
                ex.printStackTrace()
                // The callback runs inside the coroutine, after the stack trace is printed.
                error(ex)
            }
        }
    }
}
