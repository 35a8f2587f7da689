/*
 * Registered with DRouter as a StateLiveFunction, it keeps the last attached ViewItem and
 * publishes that item's type to lifecycle-bound observers through FunctionObserver.
 */
package app.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.view.item.ViewItem
import app.view.state.StateLiveFunction
import com.didi.drouter.annotation.Service

@Service(cache = 2, function = [StateLiveFunction::class])
class StateLiveService : StateLiveFunction {

    init {
        // Created but never used
        MutableLiveData<Any>()
    }

    private val state = MutableLiveData<ViewItem>()

    private val counter = MutableLiveData<Int>()

    override fun observeState(lifecycleOwner: LifecycleOwner, invoke: (state: Int) -> Unit) {
        counter.observe(lifecycleOwner, FunctionObserver(invoke))
    }

    override fun attachItem(item: ViewItem) {
        state.postValue(item)
        // postValue hands delivery to the main thread, so two quick attachItem calls may deliver
        // only the later type.
        counter.postValue(item.type)
    }
}
