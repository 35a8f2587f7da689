/*
 * Adapts a lambda to a LiveData Observer, passing each value through.
 */
package app.router.service

import androidx.lifecycle.Observer

class LambdaObserver(@JvmField val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
