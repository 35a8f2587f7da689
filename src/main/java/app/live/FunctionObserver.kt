/*
 * Wraps an Int lambda as a LiveData Observer, forwarding each value.
 */
package app.live

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (state: Int) -> Unit):Observer<Int>{
    override fun onChanged(state: Int) = function(state)

}
