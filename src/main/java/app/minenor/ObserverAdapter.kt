/*
 * Lets a plain lambda act as a LiveData Observer by passing each value on.
 */
package app.minenor

import androidx.lifecycle.Observer

class ObserverAdapter<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
